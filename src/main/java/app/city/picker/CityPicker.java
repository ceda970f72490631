/*
 * Loads nested province, city and district names from the province.json asset on a background
 * thread and shows them in a three-wheel options picker as a bottom dialog. The caller sends
 * message 1 to handler. That starts a thread which reads and parses the asset, fills the parallel
 * name lists and sends message 2. Handling message 2 sets dataLoaded, notifies callback and calls
 * showPicker. PickerRef turns the chosen wheel indexes back into names, and PickerLayoutBinder
 * wires the cancel and finish buttons.
 */
package app.city.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.util.AppUtils2;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;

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

public class CityPicker {
    /**
     * Receives the load notice, then the names picked when the user confirms.
     */
    public interface CityPickerCallback {
        void onDataLoaded();

        void onSelected(String province, String city, String district);
    }

    public Context context;
    public OptionsPickerView pickerView;
    public CityPickerCallback callback;
    /**
     * Parsed asset data; its index i matches index i of cityNames and districtNames.
     */
    public List<ProvinceEntity> provinces;
    /**
     * cityNames.get(i) holds the city names of provinces.get(i) in source order.
     */
    public ArrayList<ArrayList<String>> cityNames;
    /**
     * districtNames.get(i).get(j) holds the districts of city j in province i.
     */
    public ArrayList<ArrayList<ArrayList<String>>> districtNames;
    /**
     * Becomes true when message 2 is handled, just before the callback and showPicker run.
     */
    public boolean dataLoaded;
    public Handler handler;
    public Thread loadThread;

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
                        // Only the first message 1 starts a thread; loadThread is never reset, so
                        // data loads at most once per picker.
                        if(CityPicker.this.loadThread == null) {
                            CityPicker.this.loadThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    CityPicker picker = CityPicker.this;
                                    StringBuilder localBuilder = new StringBuilder();
                                    // try-with-resources closes the reader; on IOException the
                                    // builder keeps whatever lines were read before it, and
                                    // parsing still goes ahead.
                                    try (BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(MyApplication.instance.getAssets().open("province.json")))) {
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
                                    // provinces is replaced outright, but the two name lists are
                                    // appended to. They line up by index because loading runs only
                                    // once.
                                    picker.provinces = provinceDatas;
                                    for(int i = 0; i < provinceDatas.size(); ++i) {
                                        ArrayList<String> cities = new ArrayList<String>();
                                        ArrayList<ArrayList<String>> districts = new ArrayList<ArrayList<String>>();
                                        // Example: a province with cities A (districts x, y) and B
                                        // (no districts) adds [A, B] to cityNames and [[x, y], []]
                                        // to districtNames.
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

                                    // Hands completion back to the handler's looper thread so the
                                    // callback and UI work do not run on the loader thread.
                                    picker.handler.sendEmptyMessage(2);
                                }
                            });
                            CityPicker.this.loadThread.start();
                        }

                        // Return ends case 1 here so it never falls through into case 2.
                        return;
                    }
                    case 2: {
                        // The flag is set before the callback, and the picker is shown only after
                        // the callback returns.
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

    /**
     * Builds the picker view on the first call and only shows it on later calls; the lists are
     * bound only at build time, so a view built before loading keeps empty wheels.
     */
    public final void showPicker() {
        if(this.pickerView == null) {
            Context context = this.context;
            PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
            pickerOptions.context = context;
            // Confirmed selections go to PickerRef, and the custom layout is handed to
            // PickerLayoutBinder to wire its buttons.
            pickerOptions.optionsSelectListener = new PickerRef(this);
            pickerOptions.customListener = new PickerLayoutBinder(this);
            // This custom layout must contain tv_cancel, tv_finish and tv_title, which
            // PickerLayoutBinder looks up.
            pickerOptions.layoutRes = 2131493027;
            pickerOptions.lineSpacingMultiplier = 2.3f;
            pickerOptions.dividerColor = MyApplication.appContext.getResources().getColor(R.color.line);
            pickerOptions.bgColorWheel = Color.WHITE;
            pickerOptions.textColorCenter = MyApplication.appContext.getResources().getColor(R.color.text_33);
            pickerOptions.textSizeContent = 21;
            // Dialog mode makes the picker live in a Dialog, which getDialog() returns below.
            pickerOptions.isDialog = true;
            OptionsPickerView view = new OptionsPickerView<>(pickerOptions);
            this.pickerView = view;
            List<ProvinceEntity> cityData = this.provinces;
            ArrayList<ArrayList<String>> cityNames = this.cityNames;
            ArrayList<ArrayList<ArrayList<String>>> districtNames = this.districtNames;
            // Three linked wheels: province objects, then the cities of the chosen province, then
            // the districts of the chosen city.
            view.setPicker(cityData, cityNames, districtNames);

            Dialog dialog = view.getDialog();
            if(dialog != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width with no side margins,
                // content height, pinned to the bottom.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                view.getDialogContainerLayout().setLayoutParams(params);
                Window window = dialog.getWindow();
                // Window gravity and the slide animation make the dialog rise from the bottom
                // edge.
                if(window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim);
                    window.setGravity(Gravity.BOTTOM);
                }
            }
        }

        // A dialog picker is shown in its dialog; an inline one is attached once and animated in.
        this.pickerView.show();
    }
}
