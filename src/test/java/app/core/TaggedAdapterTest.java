/*
 * Robolectric tests pin down what several TaggedAdapter constructors produce: Reed-Solomon error
 * correction over GaloisField.DEFAULT, font choice by weight and italic, an HTTP connection, a
 * big-endian byte reader, delayed hover in cascading menus, menu presenter forwarding and a
 * ContentInfo wrapper. Each test builds real inputs with ZXing's encoder, the JDK HttpServer,
 * ByteBuffer or the main Looper, then checks the adapter's output against them.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.os.Handler;
import android.os.Looper;
import android.view.ContentInfo;

import androidx.fragment.app.u_2;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import com.sun.net.httpserver.HttpServer;

import ecc.DecodeException;
import ecc.GaloisField;
import font.FontFileEntry;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.MenuPresenterCallback;
import menu.SubMenuModel;
import provider.FontInfo;
import widget.ActionPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric supplies Handler, Looper, ClipData and ContentInfo off-device, and shadowOf lets the
 * hover test move the main looper's clock by exact amounts.
 */
@RunWith(RobolectricTestRunner.class)
public class TaggedAdapterTest {

    // Records what a menu presenter is told.
    private static class Recorder implements MenuPresenterCallback {
        /**
         * Both lists grow in every callback, so index i in calls matches index i in menus.
         */
        final List<String> calls = new ArrayList<>();
        final List<MenuModel> menus = new ArrayList<>();
        /**
         * onOpenSubMenu returns this value, which stays false until a test sets it.
         */
        boolean openResult;

        @Override
        public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
            calls.add("close " + allMenusAreClosing);
            menus.add(menu);
        }

        @Override
        public boolean onOpenSubMenu(MenuModel subMenu) {
            calls.add("open");
            menus.add(subMenu);
            return openResult;
        }
    }

    /**
     * The data symbols come from a fixed formula, for example i = 1 gives 48 and i = 7 gives 270 &
     * 0xFF = 14. ZXing then fills the last checkCount slots.
     */
    private static int[] codeword(int dataCount, int checkCount) {
        int[] word = new int[dataCount + checkCount];
        for (int i = 0; i < dataCount; i++) {
            word[i] = (i * 37 + 11) & 0xFF;
        }
        // encode writes the check symbols in place into the tail, so word holds the data followed
        // by the check symbols.
        new ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256).encode(word, checkCount);
        return word;
    }

    @Test
    public void decodeErrorsCorrectsUpToHalfTheCheckSymbolsAndRejectsMore() throws Exception {
        // The words are built in ZXing's QR code field and decoded with GaloisField.DEFAULT, so
        // the assertions hold only if the two fields agree.
        TaggedAdapter decoder = new TaggedAdapter(0, GaloisField.DEFAULT);
        // 12 data plus 8 check symbols make 20 in all, and 8 check symbols allow up to 4 errors to
        // be corrected.
        int[] valid = codeword(12, 8);

        int[] received = valid.clone();
        // An intact word must come back unchanged.
        decoder.decodeErrors(received, 8);
        assertArrayEquals(valid, received);

        // Four errors, exactly 8 / 2, spread over the data positions 0 and 5 and the check
        // positions 13 and 19, must all be repaired.
        received[0] ^= 0x5A;
        received[5] ^= 0x01;
        received[13] ^= 0xFF;
        received[19] ^= 0x80;
        decoder.decodeErrors(received, 8);
        assertArrayEquals(valid, received);

        int[] tooMany = valid.clone();
        // i takes 1, 5, 9, 13 and 17, which makes five errors, one over the limit; 0x33 + i is
        // never zero, so each position really changes.
        for (int i = 1; i < 20; i += 4) {
            tooMany[i] ^= 0x33 + i;
        }
        // fail is reached only if decodeErrors returns instead of throwing DecodeException.
        try {
            decoder.decodeErrors(tooMany, 8);
            fail("five errors with eight check symbols must be rejected");
        } catch (DecodeException expected) {
        }
    }

    @Test
    public void fontChoiceTakesNearestWeightThenMatchingItalic() {
        FontInfo light = new FontInfo(null, 300, false);
        FontInfo regularItalic = new FontInfo(null, 400, true);
        FontInfo semiBold = new FontInfo(null, 600, false);
        FontInfo black = new FontInfo(null, 900, true);
        FontInfo[] fonts = {light, regularItalic, semiBold, black};
        TaggedAdapter loader = new TaggedAdapter(8);
        // The same four fonts must give the 400-weight italic file for 0 and the 600-weight
        // upright file for 1.
        assertSame(regularItalic, loader.pickBestFontFile(0, fonts));
        assertSame(semiBold, loader.pickBestFontFile(1, fonts));

        FontFileEntry regular = new FontFileEntry("regular.ttf", 400, false, 1);
        FontFileEntry italic = new FontFileEntry("italic.ttf", 400, true, 2);
        FontFileEntry bold = new FontFileEntry("bold.ttf", 700, false, 3);
        FontFileEntry boldItalic = new FontFileEntry("bold_italic.ttf", 700, true, 4);
        FontFileEntry[] entries = {regular, italic, bold, boldItalic};
        // files is built once with 1 and passed unchanged to every selection.
        u_2 files = new u_2(1);
        // Styles 0 to 3 must pick regular, bold, italic and bold italic in turn, each an exact
        // weight and italic match among the four entries.
        assertSame(regular, TaggedAdapter.selectClosestCandidate(entries, 0, files));
        assertSame(bold, TaggedAdapter.selectClosestCandidate(entries, 1, files));
        assertSame(italic, TaggedAdapter.selectClosestCandidate(entries, 2, files));
        assertSame(boldItalic, TaggedAdapter.selectClosestCandidate(entries, 3, files));
    }

    @Test
    public void connectionSendsHeadersAndReadsStatusHeaderAndBody() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array lets the handler lambda record the Range header it received, since
        // captured locals must be effectively final.
        String[] range = new String[1];
        server.createContext("/file", exchange -> {
            range[0] = exchange.getRequestHeaders().getFirst("Range");
            byte[] body = "partial body".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Etag", "\"v1\"");
            // A fixed length makes the response carry an exact Content-Length of 12 bytes.
            exchange.sendResponseHeaders(206, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            TaggedAdapter connection = new TaggedAdapter(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/file");
            connection.addHeader("Range", "bytes=4-");
            // Added headers can be read back before the request is sent.
            assertEquals(List.of("bytes=4-"), connection.getRequestHeaderFields().get("Range"));
            connection.execute();

            assertEquals(206, connection.getResponseCode());
            // The lookup by name finds "etag" while the server sent "Etag", and the map on the
            // next line keeps the server's spelling as its key.
            assertEquals("\"v1\"", connection.getResponseHeaderField("etag"));
            assertEquals(List.of("\"v1\""), connection.getResponseHeaderFields().get("Etag"));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            in.transferTo(body);
            assertEquals("partial body", body.toString("UTF-8"));
            // The server got the Range header exactly as it was added.
            assertEquals("bytes=4-", range[0]);
            connection.release();
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void byteReaderReadsUnsignedBigEndianAndSkips() {
        // The buffer holds four 0xFF bytes, two 9s to be skipped, then 0, 0, 1, 2.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{
                (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 9, 9, 0, 0, 1, 2});
        TaggedAdapter reader = new TaggedAdapter(buffer);
        // 0xFFFFFFFF read as unsigned gives 4294967295, not the -1 a signed int would give.
        assertEquals(4294967295L, reader.readUnsignedInt());
        reader.skipBytes(2);
        // Big-endian order gives 0x00000102 = 1 * 256 + 2 = 258.
        assertEquals(258L, reader.readUnsignedInt());
    }

    @Test
    public void hoverClosesDeeperMenusAndOpensSubmenuAfter200ms() {
        // Work posted to the main-looper handler runs only when the test advances the looper's
        // clock.
        CascadingPopup popup = new CascadingPopup(new Handler(Looper.getMainLooper()));
        // HoverRunnable casts the listener's target to CascadingPopup, so the popup is passed as
        // the target here.
        TaggedAdapter listener = new TaggedAdapter(0, popup);
        MenuModel root = new MenuModel();
        MenuEntry rootEntry = new MenuEntry(root);
        // deeper stands for a submenu that is already open, second in the list, and its Recorder
        // shows whether it gets closed.
        SubMenuModel deeper = new SubMenuModel(root, new MenuItemModel());
        Recorder deeperPresenter = new Recorder();
        deeper.presenters.add(deeperPresenter);
        MenuItemModel item = new MenuItemModel();
        // This is the submenu that the hover should open.
        item.subMenu = new SubMenuModel(root, item);
        popup.menuEntries.add(rootEntry);
        popup.menuEntries.add(new MenuEntry(deeper));

        // Leaving the item before the delay cancels the pending hover.
        listener.onItemHoverEnter(root, item);
        listener.onItemHoverExit(root, null);
        // Once the exit has cancelled the pending hover, nothing changes even after the full
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, popup.menuEntries.size());
        assertTrue(deeperPresenter.calls.isEmpty());

        listener.onItemHoverEnter(root, item);
        // After 199 ms nothing has run, and one more millisecond fires it, which pins the delay at
        // exactly 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertTrue(deeperPresenter.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        // Entries after the hovered menu's entry are closed with false, deepest first. The item's
        // submenu is then appended, so the count stays at 2 with the root still in front.
        assertEquals(List.of("close false"), deeperPresenter.calls);
        assertSame(deeper, deeperPresenter.menus.get(0));
        assertEquals(2, popup.menuEntries.size());
        assertSame(rootEntry, popup.menuEntries.get(0));
        assertSame(item.subMenu, popup.menuEntries.get(1).menu);
    }

    @Test
    public void presenterClosesRootOfSubmenuAndPassesCloseAndOpenToCallback() {
        MenuModel root = new MenuModel();
        Recorder rootPresenter = new Recorder();
        root.presenters.add(rootPresenter);
        // sub sits two levels below root, so getRootMenu must climb through two parents.
        SubMenuModel sub = new SubMenuModel(new SubMenuModel(root, new MenuItemModel()), new MenuItemModel());
        ActionPresenter presenter = new ActionPresenter();
        presenter.menu = root;
        Recorder callback = new Recorder();
        presenter.callback = callback;
        TaggedAdapter adapter = new TaggedAdapter(0, presenter);

        // Closing a submenu closes its root with false and then forwards the submenu and the
        // original flag to the callback.
        adapter.onCloseMenu(sub, true);
        assertEquals(List.of("close false"), rootPresenter.calls);
        assertSame(root, rootPresenter.menus.get(0));
        assertEquals(List.of("close true"), callback.calls);
        assertSame(sub, callback.menus.get(0));

        // Closing the root itself does not close it again; only the callback hears about it.
        adapter.onCloseMenu(root, false);
        assertEquals(1, rootPresenter.calls.size());
        assertEquals("close false", callback.calls.get(1));

        callback.openResult = true;
        assertTrue(adapter.onOpenSubMenu(sub));
        assertSame(sub, callback.menus.get(2));
        // Passing the root returns false without reaching the callback, since its call count stays
        // at 3.
        assertFalse(adapter.onOpenSubMenu(root));
        assertEquals(3, callback.calls.size());
    }

    @Test
    public void contentInfoSourceExposesTheWrappedContentInfo() {
        ClipData clip = ClipData.newPlainText("label", "pasted text");
        // Builds a real ContentInfo, which exists from API 31, from a clip, a clipboard source and
        // a flag.
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD)
                .setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT)
                .build();
        TaggedAdapter source = new TaggedAdapter(info);
        assertSame(clip, source.getClip());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, source.getFlags());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, source.getSource());
        // unwrap must return the same instance, not a copy.
        assertSame(info, source.unwrap());
    }
}
