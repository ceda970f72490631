package app.ui.listener;

import android.content.Intent;
import android.text.TextUtils;

import app.util2.AppUtils2;
import com.galrinor.play.activity.ScanActivity;
import com.galrinor.play.application.MyApplication;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.List;

/**
 * Receives barcode scan results for ScanActivity. It takes the first HmsScan from the result list
 * and returns its raw text to the caller, or shows a toast when no usable value came back.
 */
public final class ScanResultHandler {
   public final ScanActivity activity;

   public final void onScanResult(Object applications) {
      ScanActivity scanActivity = this.activity;

      // Results that arrive after the activity has started finishing are ignored.
      if (!scanActivity.isFinishing()) {
         scanActivity.hideLoading();
         // Four checks run in order: the list is not null, not empty, its first entry is not null,
         // and that entry's original value is not empty. Short-circuit evaluation keeps each cast
         // and get from running on an unusable list.
         if((List)applications != null && ((List)applications).size() > 0 && ((List)applications).get(0) != null && !TextUtils.isEmpty(((HmsScan)((List)applications).get(0)).getOriginalValue())) {
            // Continuous scanning is paused so that no further result calls this handler again.
            scanActivity.remoteView.pauseContinuouslyScan();
            Intent intent = new Intent();
            intent.putExtra("scanResult", ((HmsScan)(((List)applications).get(0))).getOriginalValue());
            // -1 is Activity.RESULT_OK. The caller reads the text from the "scanResult" extra.
            scanActivity.setResult(-1, intent);
            scanActivity.finish();
         } else {
            AppUtils2.showToast(MyApplication.appContext.getString(2131755217));
         }
      }
   }

   public ScanResultHandler(ScanActivity activity) {
      super();
      this.activity = activity;
   }
}
