/*
 * Fetches network time over SNTP (UDP port 123) and reports it as milliseconds since 1970 through
 * an NtpListener. getDate starts a worker thread that builds a client, calls requestTime, and on
 * success passes getNtpTime to the listener. requestTime writes a 48-byte client packet, waits for
 * the server's reply in the same buffer, and stores the corrected time, the elapsedRealtime tick
 * it applies to, and the round trip in the public fields. Failures never throw: they reach the
 * listener's onError and make requestTime return false.
 */
package app.analytics;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.TimeZone;

public class SntpClient {

    public static final String TAG = "SntpClient";

    /**
     * Both callbacks run on the worker thread that getDate starts, not on the caller's thread, so
     * a UI update made from them must be posted elsewhere.
     */
    public interface NtpListener {
        void onTimeReceived(Long time, TimeZone timeZone);
        void onError(Exception error);
    }

    public NtpListener listener;

    public SntpClient(NtpListener listener){
        this.listener = listener;
    }

    /**
     * Returns at once and does the network work in the background. The host comes from the
     * sntp.host system property, falling back to time.google.com, with a 10000 ms socket timeout.
     * The timeZone argument is only handed back to onTimeReceived. On failure only onError fires.
     */
    public static void getDate(TimeZone timeZone, NtpListener listener) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                SntpClient client = new SntpClient(listener);
                if (client.requestTime(System.getProperty("sntp.host", "time.google.com"), 10000)) {
                    long now = client.getNtpTime();
                    listener.onTimeReceived(now, timeZone);
                }
            }
        })).start();
    }

    public static final int NTP_PORT = 123;

    public static final int NTP_MODE_CLIENT = 3;

    public static final int NTP_VERSION = 3;

    public static final int NTP_PACKET_SIZE = 48;

    public static final int ORIGINATE_TIME_OFFSET = 24;

    public static final int RECEIVE_TIME_OFFSET = 32;

    public static final int TRANSMIT_TIME_OFFSET = 40;

    // Reference time stamp.
    public static final int REFERENCE_TIME_OFFSET = 16;



    /**
     * Corrected wall-clock time in ms since 1970, valid at the elapsedRealtime tick in
     * mNtpTimeReference. It changes only when requestTime succeeds.
     */
    public long mNtpTime;

    public long mNtpTimeReference;

    // Round trip time in milliseconds.
    public long mRoundTripTime;

    /**
     * 70 years of 365 days plus 17 leap days gives 25567 days, which is 2208988800 seconds between
     * the NTP epoch (1900) and the Unix epoch (1970).
     */
    public static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;


    /**
     * Reads four bytes at offset as one unsigned big-endian 32-bit value. Java bytes are signed,
     * so each byte is first mapped to 0..255.
     */
    private long read32(byte[] buffer, int offset) {
        int i0 = buffer[offset];
        int i1 = buffer[offset + 1];
        int i2 = buffer[offset + 2];
        int i3 = buffer[offset + 3];


        // Converts signed bytes to unsigned values.
        i0 = ((i0 & 0x80) == 0x80) ? (i0 & 0x7F) + 0x80 : i0;
        i1 = ((i1 & 0x80) == 0x80) ? (i1 & 0x7F) + 0x80 : i1;
        i2 = ((i2 & 0x80) == 0x80) ? (i2 & 0x7F) + 0x80 : i2;
        i3 = ((i3 & 0x80) == 0x80) ? (i3 & 0x7F) + 0x80 : i3;

        // For bytes 00 00 01 80 this gives 256 + 128 = 384.
        return ((long)i0 << 24) + ((long)i1 << 16) + ((long)i2 << 8) + (long)i3;
    }

    private long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // The fraction counts 1/2^32 of a second. A fraction of 0x80000000 adds 500 ms, and
        // seconds of 2208988801 give 1000 ms.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    private void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;

        // write seconds in big endian format
        buffer[offset++] = (byte)(seconds >> 24);
        buffer[offset++] = (byte)(seconds >> 16);
        buffer[offset++] = (byte)(seconds >> 8);
        buffer[offset++] = (byte)(seconds >> 0);

        // Converts milliseconds to 1/2^32 units, so 500 ms becomes 0x80000000. Only its upper
        // three bytes are written.
        long fraction = milliseconds * 0x100000000L / 1000L;
        // write fraction in big endian format
        buffer[offset++] = (byte)(fraction >> 24);
        buffer[offset++] = (byte)(fraction >> 16);
        buffer[offset++] = (byte)(fraction >> 8);
        // low order bits should be random data
        buffer[offset++] = (byte)(Math.random() * 255.0);
    }

    // Returns time
    public long getNtpTime() {
        return mNtpTime;
    }


    public long getNtpTimeReference() {
        return mNtpTimeReference;
    }


    public long getRoundTripTime() {
        return mRoundTripTime;
    }


    // Sends an SNTP request to the given host and processes the response.
    public boolean requestTime(String host, int timeout) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);

            // set mode = 3 (client) and version = 3
            // mode is in low 3 bits of first byte
            // version is in bits 3-5 of first byte
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            // Get current time and write it to the request packet.
            long requestTime = System.currentTimeMillis();
            // elapsedRealtime is monotonic, so the durations below are not skewed if the wall
            // clock is changed during the exchange.
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);

            socket.send(request);

            // Read response.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // The local arrival time is derived from the start time plus monotonic elapsed ticks,
            // not from a second currentTimeMillis call.
            long responseTime = requestTime + (responseTicks - requestTicks);

            // Extract the results.
            long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
            long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);
            // Local elapsed time minus the server's hold time. For example, 20 ticks elapsed with
            // receive 1600 and transmit 1610 gives a 10 ms round trip.
            long roundTripTime = responseTicks - requestTicks - (transmitTime - receiveTime);
            // The server echoes the client's transmit stamp as originate. With originate 1000,
            // receive 1600, transmit 1610 and response 1020, the offset is (600 + 590) / 2 = 595,
            // so mNtpTime = 1615.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

            mNtpTime = responseTime + clockOffset;
            mNtpTimeReference = responseTicks;
            mRoundTripTime = roundTripTime;


        } catch (Exception e) {
            // Covers unknown hosts, send errors and receive timeouts alike. The fields keep their
            // previous values.
            listener.onError(e);

            return false;
        } finally {
            // Runs on both the success path and the failure path, so the socket is closed either
            // way.
            if (socket != null) {
                socket.close();
            }
        }


        return true;
    }
}
