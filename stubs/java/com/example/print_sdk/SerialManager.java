package com.example.print_sdk;

import standin.CommandText;

/**
 * Stand-in for the serial printer SDK's port to the device's built-in printer (a device that
 * can't be had): it opens, and appends the ESC/POS it is sent to the printed-output file.
 */
public class SerialManager {
    private CommandText received;

    public boolean open() {
        received = new CommandText("Serial ESC printer", "GB18030");
        return true;
    }

    public void escCommand(byte[] command) {
        if (received != null) received.write(command);
    }
}
