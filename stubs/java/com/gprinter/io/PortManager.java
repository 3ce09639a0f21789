package com.gprinter.io;

import android.os.Handler;
import android.os.Looper;

import com.gprinter.bean.PrinterDevices;
import com.gprinter.utils.CallbackListener;
import com.gprinter.utils.Command;

import java.util.Vector;
import java.util.function.Consumer;

import standin.CommandText;

/**
 * Stand-in for the Gprinter SDK's printer port (the printer is a device that can't be had): the
 * port opens when its subclass finds the address it was given, reports the connection to the
 * device's callback on the main thread after openPort returns, as the SDK's port thread does,
 * answers status as a ready printer, and appends the TSPL it receives to the printed-output file.
 */
public abstract class PortManager {
    protected final PrinterDevices devices;
    private CommandText received;

    protected PortManager(PrinterDevices devices) {
        this.devices = devices;
    }

    /** The address of the printer, or null when none was given. */
    protected abstract String address();

    public boolean openPort() {
        String address = devices == null ? null : address();
        boolean opened = address != null;
        received = opened ? new CommandText("Gprinter " + address, "GB18030") : null;
        callback(listener -> {
            listener.onConnecting();
            if (!opened) {
                listener.onFailure();
                return;
            }
            listener.onCheckCommand();
            listener.onSuccess(devices);
        });
        return opened;
    }

    public boolean closePort() {
        boolean wasOpen = received != null;
        received = null;
        if (wasOpen) callback(CallbackListener::onDisconnect);
        return true;
    }

    public boolean writeDataImmediately(Vector<Byte> data) {
        if (received == null) return false;
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = data.get(i);
        received.write(bytes);
        return true;
    }

    public Command getCommand() {
        return devices == null ? null : devices.getCommand();
    }

    /** 0 is a ready printer; -1 a closed port. */
    public int getPrinterStatus(Command command) {
        return received == null ? -1 : 0;
    }

    private void callback(Consumer<CallbackListener> call) {
        CallbackListener listener = devices == null ? null : devices.getCallbackListener();
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> call.accept(listener));
    }
}
