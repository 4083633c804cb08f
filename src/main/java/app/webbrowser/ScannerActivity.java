/*
 * Scans QR codes from the camera preview. The camera is opened in onResume and released in onPause
 * or finish, and the preview starts once both the camera and the surface exist. Each preview frame
 * is decoded until one succeeds. The decoded text is then posted on the EventBus as an Event with
 * code SCAN_RESULT, and the activity finishes.
 */
package app.webbrowser;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import events.Event;

public class ScannerActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final int SCAN_RESULT = 33221;

    public Camera camera;
    private SurfaceView surfaceView;
    private boolean hasSurface;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        setContentView(surfaceView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        camera.setPreviewCallback(this);
        // The surface may be created before or after onResume, so whichever of the two happens
        // last starts the preview.
        if (hasSurface) {
            startPreview(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    public void finish() {
        releaseCamera();
        super.finish();
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            finish();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clears the callback first so that no frame arrives while the camera is being stopped
            // and released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling the field makes a second release, from finish after onPause or the reverse,
            // do nothing, and makes startPreview return early.
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        // Reads the whole frame as luminance; in the default NV21 preview format, the first
        // width·height bytes are the Y plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No code was found in this frame, so the next frame is tried.
            return;
        } finally {
            // Resets the reader after every attempt so that no state carries into the next frame.
            reader.reset();
        }
        Event event = new Event(SCAN_RESULT);
        event.data = result.getText();
        EventBus.getDefault().post(event);
        finish();
    }
}
