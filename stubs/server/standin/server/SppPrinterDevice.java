/*
 * Stand-in, under Robolectric, for a label printer at the far end of a Bluetooth serial-port
 * (RFCOMM) link, as the XPrinter and the IxdaDex XB55-D's iPos printer are reached: a shadow of
 * BluetoothDevice (named in robolectric.properties) whose createRfcommSocketToServiceRecord hands
 * out a new socket for each call, whose far end appends what it receives to the printed-output
 * file (standin.CommandText). Robolectric's own shadow hands out one socket for every device and
 * call, and keeps what is written in a 1024-byte pipe that nothing reads. Not the vendors' code.
 */
package standin.server;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import java.io.PipedOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import standin.CommandText;

@Implements(BluetoothDevice.class)
public class SppPrinterDevice extends ShadowBluetoothDevice {
    @RealObject private BluetoothDevice device;

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        shadow.setOutputStream(new Printer("Bluetooth " + device.getAddress()));
        return socket;
    }

    /** The printer's end; the first write picks its charset: UTF-8 if it decodes so, else GB18030. */
    private static final class Printer extends PipedOutputStream {
        private final String name;
        private CommandText received;

        Printer(String name) {
            this.name = name;
        }

        @Override
        public void write(int b) {
            write(new byte[] {(byte) b}, 0, 1);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) {
            byte[] data = Arrays.copyOfRange(b, off, off + len);
            if (received == null) received = new CommandText(name, utf8(data) ? "UTF-8" : "GB18030");
            received.write(data);
        }

        private static boolean utf8(byte[] data) {
            try {
                StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data));
                return true;
            } catch (CharacterCodingException e) {
                return false;
            }
        }
    }
}
