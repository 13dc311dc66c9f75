/*
 * Stand-in for the phone (this machine has no Bluetooth radio and no phone). It is a device on
 * BlueCove's emulator stack: start it with -Dbluecove.stack=emulator, the emulator's RMI host and
 * port, and -Dbluecove.deviceAddress for a fixed address (stubs/run does that). It is discoverable
 * (GIAC), offers a btspp service with UUID 0x1103, accepts connections and prints what it gets.
 * Stopping the process is the phone walking away; starting it again is the phone coming back.
 */
import java.io.InputStream;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

public class Phone {

    public static void main(String[] args) throws Exception {
        LocalDevice telefon = LocalDevice.getLocalDevice();
        telefon.setDiscoverable(DiscoveryAgent.GIAC);
        StreamConnectionNotifier serwis = (StreamConnectionNotifier) Connector.open(
                "btspp://localhost:" + new UUID(0x1103) + ";name=Phone");
        System.out.println("Phone " + telefon.getFriendlyName() + " " + telefon.getBluetoothAddress() + " ready");
        while (true) {
            final StreamConnection polaczenie = serwis.acceptAndOpen();
            System.out.println("Connected");
            new Thread() {
                public void run() {
                    byte[] bufor = new byte[256];
                    try {
                        InputStream in = polaczenie.openInputStream();
                        int ile;
                        while ((ile = in.read(bufor)) > 0) {
                            System.out.println("Got: " + new String(bufor, 0, ile));
                        }
                        polaczenie.close();
                    } catch (Exception e) {
                        System.out.println("Connection ended: " + e);
                    }
                    System.out.println("Disconnected");
                }
            }.start();
        }
    }
}
