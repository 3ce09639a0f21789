package com.dorvafen.yapi.engine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.dorvafen.yapi.device.printer.MultipleAppPrinter;

/**
 * Stand-in for the POS device's service API (an AIDL interface of the device's system service,
 * which can't be had), written as plain Java. Stub is the device's service itself: asInterface
 * returns the local service a binder carries, or else a new local one, whose printer prints to
 * the printed-output file.
 */
public interface DeviceServiceEngine extends IInterface {
    MultipleAppPrinter getMultipleAppPrinter() throws RemoteException;

    class Stub extends Binder implements DeviceServiceEngine {
        private static final String DESCRIPTOR = "com.dorvafen.yapi.engine.DeviceServiceEngine";
        private final MultipleAppPrinter printer = new MultipleAppPrinter.Stub();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DeviceServiceEngine asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof DeviceServiceEngine ? (DeviceServiceEngine) local : new Stub();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public MultipleAppPrinter getMultipleAppPrinter() {
            return printer;
        }
    }
}
