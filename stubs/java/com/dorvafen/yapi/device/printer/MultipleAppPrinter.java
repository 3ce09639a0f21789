package com.dorvafen.yapi.device.printer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import standin.PrintedOutput;

/**
 * Stand-in for the POS device's shared printer (an AIDL interface of the device's system service),
 * as plain Java. Stub is the device's printer: it appends each line it is asked to print to the
 * printed-output file and reports 0 (printed) to the listener.
 */
public interface MultipleAppPrinter extends IInterface {
    void setTagPaper(int tagPaper) throws RemoteException;

    void printStr(List<MulPrintStrEntity> lines, OnPrintListener listener, Bundle options) throws RemoteException;

    class Stub extends Binder implements MultipleAppPrinter {
        private static final String DESCRIPTOR = "com.dorvafen.yapi.device.printer.MultipleAppPrinter";
        private int tagPaper;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void setTagPaper(int tagPaper) {
            this.tagPaper = tagPaper;
        }

        @Override
        public void printStr(List<MulPrintStrEntity> lines, OnPrintListener listener, Bundle options)
                throws RemoteException {
            String brand = "MoFang device";
            PrintedOutput.append(brand, "print tagPaper=" + tagPaper + " " + options);
            for (MulPrintStrEntity line : lines) {
                if (line != null) PrintedOutput.append(brand, "size=" + line.getFontSize() + ": " + line.getStr());
            }
            if (listener != null) listener.onPrintResult(0);
        }
    }
}
