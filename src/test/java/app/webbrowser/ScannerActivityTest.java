/*
 * Feeds ScannerActivity's camera preview callback with synthetic frames and watches the default
 * EventBus for what it posts. A QR code rendered by ZXing is drawn into the luminance plane of a
 * YUV 4:2:0 sized frame. An all-zero frame goes first, to show that an undecodable frame posts
 * nothing and leaves the activity open. The real frame must then yield exactly one event carrying
 * the encoded text, and the activity must be finishing.
 */
package app.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import events.Event;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    public static class Collector {
        public final List<Event> events = new ArrayList<>();

        @Subscribe
        public void onEvent(Event event) {
            events.add(event);
        }
    }

    @Test
    public void decodedQrCodeIsPostedAndActivityFinishes() throws Exception {
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        Camera camera = activity.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;

        // Leaves a 20-pixel margin on each side of the shorter dimension; for a 640x480 preview,
        // side is 440, left is 100 and top is 20.
        int side = Math.min(width, height) - 40;
        BitMatrix matrix = new QRCodeWriter().encode("https://example.org/scan", BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        // Neutral chroma for the trailing bytes; every luminance byte is overwritten below.
        Arrays.fill(frame, (byte) 128);
        int left = (width - matrix.getWidth()) / 2;
        int top = (height - matrix.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x - left;
                int my = y - top;
                boolean black = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                // Only the first width*height bytes, one per pixel, are written; pixels outside
                // the code stay white.
                frame[y * width + x] = black ? 0 : (byte) 255;
            }
        }

        Collector collector = new Collector();
        EventBus.getDefault().register(collector);
        try {
            Shadows.shadowOf(camera).invokePreviewCallback(new byte[frame.length]);
            assertEquals(0, collector.events.size());
            assertFalse(activity.isFinishing());
            Shadows.shadowOf(camera).invokePreviewCallback(frame);
        } finally {
            // Unregistering in finally keeps the collector off the shared default bus even if an
            // assertion fails.
            EventBus.getDefault().unregister(collector);
        }

        assertEquals(1, collector.events.size());
        assertEquals(33221, collector.events.get(0).code);
        assertEquals("https://example.org/scan", collector.events.get(0).data);
        assertTrue(activity.isFinishing());
    }
}
