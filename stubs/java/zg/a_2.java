// Stands in for ZXingScannerView.ResultHandler (l = handleResult).
package zg;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public interface a_2 extends ZXingScannerView.ResultHandler {
    void l(Result rawResult);

    @Override
    default void handleResult(Result rawResult) {
        l(rawResult);
    }
}
