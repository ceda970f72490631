package app.city.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.util.AppUtils2;

import com.galrinor.play.R;
import com.galrinor.play.application.MyApplication;
import com.galrinor.play.entity.ChildEntity;
import com.galrinor.play.entity.ChildThirdEntity;
import com.galrinor.play.entity.ProvinceEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads province, city and district names from the province.json asset on a worker thread, then
 * shows a three-wheel picker. The data reaches the view only through handler message 2.
 */
public class CityPicker {
    public interface CityPickerCallback {
        void onDataLoaded();

        void onSelected(String province, String city, String district);
    }

    public Context context;
    public d.e.a.e.e_2 pickerView;
    public CityPickerCallback callback;
    public List<ProvinceEntity> provinces;
    /**
     * cityNames.get(i) lists the city names of province i, and districtNames.get(i).get(j) lists
     * the district names of city j in province i. For example, a province with two cities, the
     * first having three districts, adds a list of 2 names here and a list holding a 3-name list
     * first in districtNames.
     */
    public ArrayList<ArrayList<String>> cityNames;
    public ArrayList<ArrayList<ArrayList<String>>> districtNames;
    public boolean dataLoaded;
    public Handler handler;
    public Thread loadThread;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this must be
     * built on a thread that has one. Message 2, and with it showPicker, then runs on that thread.
     */
    public CityPicker(Context context, CityPickerCallback callback) {
        this.provinces = new ArrayList();
        this.cityNames = new ArrayList();
        this.districtNames = new ArrayList();
        this.dataLoaded = false;
        // Message 1 starts loading the city data, message 2 reports that it has been loaded
        this.handler = new Handler() {
            @Override  // android.os.Handler
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case 1: {
                        // The thread is started at most once. Later message 1s do nothing, even
                        // after loading, so the name lists are never appended to twice.
                        if(CityPicker.this.loadThread == null) {
                            CityPicker.this.loadThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    CityPicker picker = CityPicker.this;
                                    StringBuilder localBuilder = new StringBuilder();
                                    // Lines are joined without separators. An IOException keeps
                                    // whatever was read so far, and parsing still runs on that
                                    // text.
                                    try {
                                        AssetManager localAssetManager = MyApplication.instance.getAssets();
                                        BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localAssetManager.open("province.json")));
                                        for(; ; ) {
                                            String str = localBufferedReader.readLine();
                                            if(str == null) {
                                                break;
                                            }

                                            localBuilder.append(str);
                                        }
                                    } catch(IOException localIOException) {
                                        localIOException.printStackTrace();
                                    }

                                    List<ProvinceEntity> provinceDatas = (List)AppUtils2.parseJsonList(localBuilder.toString(), ProvinceEntity.class);
                                    // These fields are written off the handler thread. Readers
                                    // should wait for message 2, which sets dataLoaded, before
                                    // using them.
                                    picker.provinces = provinceDatas;
                                    for(int i = 0; i < provinceDatas.size(); ++i) {
                                        ArrayList<String> cities = new ArrayList<String>();
                                        ArrayList<ArrayList<String>> districts = new ArrayList<ArrayList<String>>();
                                        for(int j = 0; j < ((ProvinceEntity)provinceDatas.get(i)).getChild().size(); ++j) {
                                            cities.add(((ChildEntity)((ProvinceEntity)provinceDatas.get(i)).getChild().get(j)).getName());
                                            ArrayList<String> array_w = new ArrayList<String>();
                                            for(int k = 0; k < ((ChildEntity)((ProvinceEntity)provinceDatas.get(i)).getChild().get(j)).getChild().size(); ++k) {
                                                array_w.add(((ChildThirdEntity)((ChildEntity)((ProvinceEntity)provinceDatas.get(i)).getChild().get(j)).getChild().get(k)).getName());
                                            }

                                            districts.add(array_w);
                                        }

                                        picker.cityNames.add(cities);
                                        picker.districtNames.add(districts);
                                    }

                                    // Hands control back to the handler's thread, where the view
                                    // is built.
                                    picker.handler.sendEmptyMessage(2);
                                }
                            });
                            CityPicker.this.loadThread.start();
                        }

                        return;
                    }
                    case 2: {
                        // The flag and callback come before showPicker, so onDataLoaded runs
                        // before the picker appears.
                        CityPicker.this.dataLoaded = true;
                        CityPickerCallback pickerCallback = CityPicker.this.callback;
                        if(pickerCallback != null) {
                            pickerCallback.onDataLoaded();
                        }

                        CityPicker.this.showPicker();
                    }
                }
            }
        };
        this.context = context;
        this.callback = callback;
    }

    public final void showPicker() {
        // The view is built only once. Later calls skip this block and reuse it with the lists it
        // was given on the first build.
        if(this.pickerView == null) {
            Context context = this.context;
            d.e.a.b.a_2 pickerOptions = new d.e.a.b.a_2(1);
            pickerOptions.e = context;
            pickerOptions.a = new PickerRef(this);
            pickerOptions.b = new PickerLayoutBinder(this);
            pickerOptions.c = 2131493027;
            pickerOptions.j = 2.3f;
            pickerOptions.f = MyApplication.appContext.getResources().getColor(R.color.line);
            pickerOptions.i = -1;
            pickerOptions.h = MyApplication.appContext.getResources().getColor(R.color.text_33);
            pickerOptions.g = 21;
            pickerOptions.k = true;
            d.e.a.e.e_2 view = new d.e.a.e.e_2<>(pickerOptions);
            this.pickerView = view;
            List<ProvinceEntity> cityData = this.provinces;
            ArrayList<ArrayList<String>> cityNames = this.cityNames;
            ArrayList<ArrayList<ArrayList<String>>> districtNames = this.districtNames;
            d.e.a.e.i_2 localVariables = view.m;
            localVariables.d = cityData;
            localVariables.e = cityNames;
            localVariables.f = districtNames;

            // Shows the first province's cities and the first city's districts. This needs at
            // least one province whose first city list is non-empty; otherwise get(0) throws.
            localVariables.a.setAdapter(new d.e.a.a.a_2<>(cityData));
            localVariables.a.setCurrentItem(0);
            List cityData1 = localVariables.e;
            if(cityData1 != null) {
                localVariables.b.setAdapter(new d.e.a.a.a_2<>((List) cityData1.get(0)));
            }

            localVariables.b.setCurrentItem(localVariables.b.getCurrentItem());
            List cityData2 = localVariables.f;
            if(cityData2 != null) {
                localVariables.c.setAdapter(new d.e.a.a.a_2<>((List) ((List) cityData2.get(0)).get(0)));
            }

            localVariables.c.setCurrentItem(localVariables.c.getCurrentItem());
            localVariables.a.setIsOptions(true);
            localVariables.b.setIsOptions(true);
            localVariables.c.setIsOptions(true);
            // A null list hides its wheel instead of showing it empty.
            if(localVariables.e == null) {
                localVariables.b.setVisibility(View.GONE);
            }
            else {
                localVariables.b.setVisibility(View.VISIBLE);
            }

            if(localVariables.f == null) {
                localVariables.c.setVisibility(View.GONE);
            }
            else {
                localVariables.c.setVisibility(View.VISIBLE);
            }

            localVariables.g = new d.e.a.e.f_2(localVariables);
            localVariables.h = new d.e.a.e.g_2(localVariables);
            // Listeners are attached only for non-null lists. The third wheel also needs i to be
            // set.
            if(cityData != null) {
                localVariables.a.setOnItemSelectedListener(localVariables.g);
            }

            if(cityNames != null) {
                localVariables.b.setOnItemSelectedListener(localVariables.h);
            }

            if(districtNames != null && localVariables.i != null) {
                localVariables.c.setOnItemSelectedListener(new d.e.a.e.h_2(localVariables));
            }

            // Puts all three wheels back on the first item, with adapters rebuilt from index 0.
            d.e.a.e.i_2 pickerViewer = view.m;
            if(pickerViewer != null) {
                if(pickerViewer.d != null) {
                    pickerViewer.a.setCurrentItem(0);
                }

                if(pickerViewer.e != null) {
                    pickerViewer.b.setAdapter(new d.e.a.a.a_2<>((List) pickerViewer.e.get(0)));
                    pickerViewer.b.setCurrentItem(0);
                }

                if(pickerViewer.f != null) {
                    pickerViewer.c.setAdapter(new d.e.a.a.a_2<>((List) ((List) pickerViewer.f.get(0)).get(0)));
                    pickerViewer.c.setCurrentItem(0);
                }
            }

            Dialog dialog = view.j;
            if(dialog != null) {
                // Full width (MATCH_PARENT) and content height (WRAP_CONTENT), pinned to the
                // bottom with no side margins.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                view.b_4.setLayoutParams(params);
                Window window = dialog.getWindow();
                if(window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim);
                    window.setGravity(Gravity.BOTTOM);
                }
            }
        }

        d.e.a.e.b_2 picker = this.pickerView;
        // When e.k is set, the dialog is shown and the method ends without the attach steps below.
        if(picker.e.k) {
            Dialog dialog = picker.j;
            if(dialog != null){
                dialog.show();
            }
            return;
        }
        // When c() returns true, the view is not attached again.
        if(picker.c()) {
            return;
        }

        picker.i = true;

        ViewGroup dialog = picker.c;
        picker.e.d.addView(dialog);

        picker.b_4.startAnimation(picker.h);

        picker.c.requestFocus();
    }
}
