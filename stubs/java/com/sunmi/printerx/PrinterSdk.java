package com.sunmi.printerx;

import android.content.Context;

import com.sunmi.printerx.api.CanvasApi;
import com.sunmi.printerx.api.QueryApi;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Sunmi printerx SDK entry point (the built-in printer of a Sunmi device, which
 * can't be had): it hands the caller one ready built-in printer, whose canvas prints to the
 * printed-output file.
 */
public class PrinterSdk {
    private static final PrinterSdk INSTANCE = new PrinterSdk();
    private Printer printer;

    public static PrinterSdk getInstance() {
        return INSTANCE;
    }

    public void getPrinter(Context context, PrinterListen listen) throws SdkException {
        if (context == null) throw new SdkException("no context");
        if (printer == null) printer = new Printer();
        listen.onDefPrinter(printer);
        listen.onPrinters(Collections.singletonList(printer));
    }

    public void destroy() {
        printer = null;
    }

    public interface PrinterListen {
        void onDefPrinter(Printer printer);

        void onPrinters(List<Printer> printers);
    }

    public static class Printer {
        private final CanvasApi canvasApi = new CanvasApi();
        private final QueryApi queryApi = new QueryApi(() -> INSTANCE.printer == this);

        public CanvasApi canvasApi() {
            return canvasApi;
        }

        public QueryApi queryApi() {
            return queryApi;
        }
    }
}
