/*
 * Serves many unrelated roles from one class: the int kind records the role, and target holds the
 * object that role works on. Most instance methods cast target to the type they need, so only
 * methods that match the constructor or kind used will work. Those types are a SQLiteDatabase for
 * download rows and segments, a URLConnection for HTTP transfers, menu views and popups,
 * ContentInfo, a ByteBuffer, a GaloisField for Reed-Solomon correction, and a ConcurrentHashMap
 * for font families. The download methods write status codes 2, 3, -2, -1 and 5 through one shared
 * row-update helper. The font methods pick the closest weight and italic match, then build a
 * Typeface from a temporary file.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.tencent.smtt.sdk.DownloadListener;

import app.webbrowser.BrowserActivity;
import app.webbrowser.SdkApplication;
import app.webbrowser.StringDecoder;

import algebra.Polynomial;
import common.Constants;
import connection.DownloadConnection;
import database.DatabaseOpenHelper;
import database.DatabaseProvider;
import database.DatabaseRecordProcessor;
import database.RecordProcessor;
import download.DownloadDatabase;
import download.TextUtil;
import ecc.DecodeException;
import ecc.GaloisField;
import events.TaskListener;
import files.FileUtils;
import font.FontFamilyEntry;
import font.FontFileEntry;
import inputcontent.InputContentApi25;
import logging.LogUtil;
import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.MenuPresenterCallback;
import menu.SubMenuModel;
import model.DownloadRecord;
import model.SegmentRecord;
import provider.FontInfo;
import executor.TaskExecutor;
import text.TextViewHelper;
import typeface.TypefaceLoader;
import util.ToastUtil;
import view.BuilderApi29;
import view.BuilderApi30;
import view.BuilderBase;
import view.ContentInfoSource;
import widget.ActionPresenter;
import widget.MenuHoverListener;
import widget.MenuItemClickListener;
import widget.TaggedRunnable;
import widget.ToolbarMenuClickListener;
import widget.WidgetCallback;
import widget.WidgetDelegate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A method called on an instance whose target has another type throws ClassCastException at its
 * cast, so callers must keep kind and the methods they call consistent.
 */
public class TaggedAdapter implements WidgetCallback, MenuPresenterCallback, MenuCallback, MenuHoverListener, ContentInfoSource, DownloadDatabase, DownloadConnection, DatabaseProvider, DownloadListener {
   /**
    * Final and set once by each constructor; every cast in the methods below reads it.
    */
   public final Object target;
   /**
    * Only the first constructor and toString branch on it; the other methods ignore it and simply
    * cast target.
    */
   public int kind;


   // The kind selects the role of this instance and what the target holds.
   public TaggedAdapter(int kind) {
      this.kind = kind;
      // Targets chosen per kind: 8 gives a ConcurrentHashMap (read by loadFontFamily), 11 a
      // builder chosen by API level, 18 a HashMap, 21 Constants.DEFAULT_VALUE, 22 and 25 null, 24
      // a writable database, 26 a LinkedHashSet (read by unregisterListener). Any other value, for
      // example 9, falls to the default ArrayDeque.
      if (this.kind != 8) {
         if (this.kind != 11) {
            if (this.kind != 18) {
               if (this.kind != 21) {
                  if (this.kind != 22) {
                     switch (this.kind) {
                        case 24:
                           // Opens or creates the database synchronously on the constructing
                           // thread, using the application context rather than any caller context.
                           this.target = (new DatabaseOpenHelper(SdkApplication.appContext)).getWritableDatabase();
                           return;
                        case 25:
                           this.target = null;
                           return;
                        case 26:
                           this.target = new LinkedHashSet();
                           return;
                        default:
                           this.target = new ArrayDeque();
                           return;
                     }
                  } else {
                     this.target = null;
                  }
               } else {
                  this.target = Constants.DEFAULT_VALUE;
               }
            } else {
               this.target = new HashMap();
            }

         } else {
            // Checks run from the highest level down so the newest builder wins; for example API
            // 31 passes the first test and gets BuilderApi30.
            if (Build.VERSION.SDK_INT >= 30) {
               this.target = new BuilderApi30();
            } else if (Build.VERSION.SDK_INT >= 29) {
               this.target = new BuilderApi29();
            } else {
               this.target = new BuilderBase();
            }

         }
      } else {
         this.target = new ConcurrentHashMap();
      }
   }

   /**
    * Both factories differ only in the int passed to FileUtils, 18 or 19, and pass null as its
    * second argument.
    */
   public static FileUtils createPrimaryHelper() {
      return new FileUtils(18, null);
   }
   public static FileUtils createSecondaryHelper() {
      return new FileUtils(19, null);
   }

   /**
    * Reads the row the cursor currently points at, so the caller must have positioned it first, as
    * find does with moveToNext. pathIsDirectory is true only when the stored short equals 1, and
    * the status short is narrowed to a byte before setStatus.
    */
   public static DownloadRecord readRecord(Cursor record) {
      DownloadRecord result = new DownloadRecord();
      result.id = record.getInt(record.getColumnIndex(""));
      result.url = record.getString(record.getColumnIndex("url"));
      result.path = record.getString(record.getColumnIndex(StringDecoder.decode("")));
      result.pathIsDirectory = record.getShort(record.getColumnIndex(StringDecoder.decode("")))
            == 1;
      byte status = (byte) record.getShort(record.getColumnIndex(StringDecoder.decode("")));
      result.setStatus(status);
      result.setCurrentBytes(record.getLong(record.getColumnIndex(StringDecoder.decode(""))));
      result.setTotalBytes(record.getLong(record.getColumnIndex(StringDecoder.decode(""))));
      result.errorMessage = record.getString(record.getColumnIndex(StringDecoder.decode("")));
      result.etag = record.getString(record.getColumnIndex(StringDecoder.decode("")));
      result.fileName = record.getString(record.getColumnIndex(StringDecoder.decode("")));
      result.connectionCount = record.getInt(record.getColumnIndex(StringDecoder.decode("")));
      return result;
   }

   // Picks the candidate whose weight and style are closest to the requested style.
   public static Object selectClosestCandidate(Object[] candidates, int style, androidx.fragment.app.u_2 extractor) {
      // Style bit 0 asks for bold (weight 700, else 400) and bit 1 for italic. Each candidate's
      // score is twice the weight distance plus 1 if italic differs. So weight dominates: for
      // style 3, a 700 upright face scores 1 and a 600 italic face scores 200.
      int targetWeight = (style & 1) == 0 ? 400 : 700;
      boolean italic = (style & 2) != 0;
      Object best = null;
      int bestScore = Integer.MAX_VALUE;
      for (Object candidate : candidates) {
         // extractor.a picks how candidates are read: 0 treats them as FontInfo, any other value
         // as FontFileEntry, and a mismatched array throws ClassCastException.
         int mode = extractor.a;
         int weight;
         switch (mode) {
            case 0:
               weight = ((FontInfo) candidate).weight;
               break;
            default:
               weight = ((FontFileEntry) candidate).weight;
               break;
         }
         int weightScore = Math.abs(weight - targetWeight) * 2;
         boolean candidateItalic;
         switch (mode) {
            case 0:
               candidateItalic = ((FontInfo) candidate).italic;
               break;
            default:
               candidateItalic = ((FontFileEntry) candidate).italic;
               break;
         }
         int score = weightScore + (candidateItalic == italic ? 0 : 1);
         // Only a strictly lower score replaces the best, so on ties the earlier candidate wins;
         // an empty array returns null.
         if (best == null || bestScore > score) {
            best = candidate;
            bestScore = score;
         }
      }
      return best;
   }

   /**
    * General constructor that stores both values as given, with no checks.
    */
   public TaggedAdapter(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 10: rejects null at construction so getClip, getFlags and getSource never see a null
    * target.
    */
   public TaggedAdapter(ContentInfo info) {
      this.kind = 10;
      if (info == null) {
         throw new NullPointerException();
      } else {
         this.target = info;
      }
   }

   public TaggedAdapter(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.kind = 13;
      // Kind 13: from API 25 the InputContentApi25 holder is used, otherwise
      // androidx.activity.result.d_2 receives the same three arguments.
      if (Build.VERSION.SDK_INT >= 25) {
         this.target = new InputContentApi25(contentUri, description, linkUri);
      } else {
         this.target = new androidx.activity.result.d_2(contentUri, description, linkUri);
      }

   }

   /**
    * Kind 17: null is rejected before the TextViewHelper is built around the view.
    */
   public TaggedAdapter(TextView view) {
      this.kind = 17;
      if (view == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      } else {
         this.target = new TextViewHelper(view);
      }
   }

   public TaggedAdapter(WidgetDelegate delegate) {
      this.kind = 7;
      this.target = delegate;
   }

   /**
    * Kind 27 with the activity as target.
    */
   public TaggedAdapter(BrowserActivity activity) {
      this(27, activity);
   }

   /**
    * new URL throws MalformedURLException, a subclass of IOException, so a bad string surfaces
    * through the declared IOException.
    */
   public TaggedAdapter(String url) throws IOException {
      this(new URL(url));
   }

   /**
    * Kind 23: openConnection only creates the connection object; no request goes out until
    * execute, getInputStream or getResponseCode. That leaves time for addHeader and
    * applyRequestMethod, which must run before connecting.
    */
   public TaggedAdapter(URL url) throws IOException {
      this.kind = 23;
      this.target = url.openConnection();
   }

   public TaggedAdapter(ByteBuffer buffer) {
      this.kind = 16;
      this.target = buffer;
      // Sets big-endian on the caller's buffer so readUnsignedInt reads the most significant byte
      // first, overriding any order the caller set earlier.
      buffer.order(ByteOrder.BIG_ENDIAN);
   }

   @Override
   public final void updateConnected(int id, long total, String tag, String name) {
      ContentValues values = new ContentValues();
      Byte status = 2;
      values.put(StringDecoder.decode(""), status);
      values.put(StringDecoder.decode(""), total);
      values.put(StringDecoder.decode(""), tag);
      values.put(StringDecoder.decode(""), name);
      this.updateRowById(id, values);
   }

   @Override
   public final void onItemHoverExit(MenuModel menu, MenuItem item) {
      ((CascadingPopup)this.target).handler.removeCallbacksAndMessages(menu);
   }

   @Override
   public final void addHeader(String name, String value) {
      ((URLConnection)this.target).addRequestProperty(name, value);
   }

   @Override
   public final ArrayList findSegments(int id) {
      ArrayList segments = new ArrayList();
      Cursor cursor = null;

      try {
         cursor = ((SQLiteDatabase)this.target).rawQuery(TextUtil.format(StringDecoder.decode(""),
                 StringDecoder.decode(""), ""),
                 new String[]{
                         Integer.toString(id)
                 });

         while(cursor.moveToNext()) {
            SegmentRecord segment = new SegmentRecord();
            segment.id = id;
            segment.index = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
            segment.startOffset = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
            segment.currentOffset = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
            segment.endOffset = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
            segments.add(segment);
         }
      } catch (Throwable error) {
         if (cursor != null) {
            cursor.close();
         }

         throw error;
      }

      cursor.close();
      return segments;
   }

   @Override
   public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
      // Returns false whenever there is no click listener or the toolbar's menu-provider
      // collection is empty.
      MenuItemClickListener listener = ((ActionMenuView)this.target).mOnMenuItemClickListener;
      if (listener != null) {
         Iterator iterator = ((ToolbarMenuClickListener)listener).toolbar.menuHostHelper.menuProviders.iterator();
         if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
            throw null;
         }
      }

      return false;
   }

   @Override
   public final void insertSegment(SegmentRecord segment) {
      SQLiteDatabase db = (SQLiteDatabase)this.target;
      ContentValues values = segment.toContentValues();
      db.insert(StringDecoder.decode(""), null, values);
   }

   @Override
   public final void execute() throws IOException {
      ((URLConnection)this.target).connect();
   }

   @Override
   public final boolean applyRequestMethod() throws ProtocolException {
      URLConnection connection = (URLConnection)this.target;
      boolean applied;
      if (connection instanceof HttpURLConnection) {
         ((HttpURLConnection)connection).setRequestMethod(StringDecoder.decode(""));
         applied = true;
      } else {
         applied = false;
      }

      return applied;
   }

   @Override
   public final DownloadRecord find(int id) {
      Cursor cursor = null;
      DownloadRecord record;

      try {
         cursor = ((SQLiteDatabase)this.target).rawQuery(TextUtil.format(StringDecoder.decode(""),
                 StringDecoder.decode(""), ""),
                 new String[]{
                         Integer.toString(id)
                 });
         if (cursor.moveToNext()) {
            record = readRecord(cursor);
         } else {
            record = null;
         }
      } catch (Throwable error) {
         if (cursor != null) {
            cursor.close();
         }

         throw error;
      }

      cursor.close();
      return record;
   }

   @Override
   public final String getResponseHeaderField(String name) {
      // Returns null when the response lacks the header; may connect first if not yet connected.
      return ((URLConnection)this.target).getHeaderField(name);
   }

   @Override
   public final DownloadConnection createConnection(String url) throws IOException {
      Objects.requireNonNull(this.target);
      return new TaggedAdapter(url);
   }

   @Override
   public final void updateSegmentCount(int id, int count) {
      ContentValues values = new ContentValues();
      values.put(StringDecoder.decode(""), count);
      SQLiteDatabase db = (SQLiteDatabase)this.target;
      String[] whereArgs = new String[]{
              Integer.toString(id)
      };

      db.update(StringDecoder.decode(""), values, StringDecoder.decode(""), whereArgs);
   }

   @Override
   public final void updatePaused(int id, long currentBytes) {
      ContentValues values = new ContentValues();
      Byte status = -2;
      values.put(StringDecoder.decode(""), status);
      values.put(StringDecoder.decode(""), currentBytes);
      this.updateRowById(id, values);
   }

   @Override
   public final void updateFailed(int id, long currentBytes, Exception error) {
      ContentValues values = new ContentValues();
      values.put(StringDecoder.decode(""), error.toString());
      Byte status = -1;
      values.put(StringDecoder.decode(""), status);
      values.put(StringDecoder.decode(""), currentBytes);
      this.updateRowById(id, values);
   }

   /**
    * Synchronized on this adapter, and target must be a Set such as kind 26's LinkedHashSet;
    * removing a listener that is absent changes nothing.
    */
   public final synchronized void unregisterListener(TaskListener listener) {
      Set listeners = (Set)this.target;
      listeners.remove(listener);
   }

   public Typeface loadFontFamily(Context context, FontFamilyEntry family, Resources resources, int style) {
      // Mode 1 makes selectClosestCandidate read the family entries as FontFileEntry.
      androidx.fragment.app.u_2 extractor = new androidx.fragment.app.u_2(1);
      FontFileEntry entry = (FontFileEntry) selectClosestCandidate(family.entries, style, extractor);
      if (entry == null) {
         return null;
      } else {
         int resourceId = entry.resourceId;
         String fileName = entry.fileName;
         // The typeface comes from the shared TypefaceLoader.impl, not necessarily this instance,
         // and a non-null result is cached under a key built with 0 in the fourth slot.
         Typeface typeface = TypefaceLoader.impl.createTypefaceFromResource(context, resources, resourceId, fileName, style);
         if (typeface != null) {
            String key = TypefaceLoader.createCacheKey(resources, resourceId, fileName, 0, style);
            TypefaceLoader.cache.put(key, typeface);
         }

         String message = StringDecoder.decode("");
         String tag = StringDecoder.decode("");
         long fieldValue = 0L;
         if (typeface != null) {
            try {
               // Reads a private Typeface field through reflection as a number. If the field is
               // missing or inaccessible the error is logged and fieldValue stays 0, so the family
               // is not recorded.
               Field declaredField = Typeface.class.getDeclaredField(StringDecoder.decode(""));
               declaredField.setAccessible(true);
               Number value = (Number)declaredField.get(typeface);
               fieldValue = value.longValue();
            } catch (NoSuchFieldException | IllegalAccessException error) {
               Log.e(tag, message, error);
            }
         }

         if (fieldValue != 0L) {
            ((ConcurrentHashMap)this.target).put(fieldValue, family);
         }

         // The typeface is returned even when it is null, in which case no cache or map entry was
         // added.
         return typeface;
      }
   }

   public Typeface loadFontFromProvider(Context context, FontInfo[] fonts, int style) {
      InputStream stream = null;
      // An empty array returns null before any selection or stream is opened.
      if (fonts.length < 1) {
         return null;
      } else {
         FontInfo font = pickBestFontFile(style, fonts);

         try {
            // An IOException while opening or reading returns null; finally hands the stream to
            // closeQuietly whether or not it was opened.
            stream = context.getContentResolver().openInputStream(font.uri);
            return this.createTypefaceFromStream(context, stream);
         } catch (IOException error) {
            return null;
         } finally {
            ToastUtil.closeQuietly(stream);
         }
      }
   }

   public Typeface createTypefaceFromStream(Context context, InputStream stream) {
      // Typeface.createFromFile needs a path, so the stream is first copied to a temporary file. A
      // null temp file, a failed copy or any RuntimeException yields null, and finally deletes the
      // file on every path once creation has finished.
      File tempFile = ToastUtil.createTempFile(context);
      if (tempFile == null) {
         return null;
      } else {
         try {
            if (ToastUtil.copyStreamToFile(tempFile, stream)) {
               return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
         } catch (RuntimeException error) {
            return null;
         } finally {
            tempFile.delete();
         }
      }
   }

   public Typeface createTypefaceFromResource(Context context, Resources resources, int resourceId, String fileName, int style) {
      // Same temp-file route as createTypefaceFromStream, with the resource bytes copied in place
      // of a stream; fileName and style are not used here.
      File tempFile = ToastUtil.createTempFile(context);
      if (tempFile == null) {
         return null;
      } else {
         try {
            if (ToastUtil.copyResourceToFile(tempFile, resources, resourceId)) {
               return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
         } catch (RuntimeException error) {
            return null;
         } finally {
            tempFile.delete();
         }
      }
   }

   // Reed-Solomon correction of the received words in place, using the given number of check symbols.
   public final void decodeErrors(int[] received, int checkCount) throws DecodeException {
      // The syndromes are computed on a copy without leading zeros, for example [0,0,5,7] becomes
      // [5,7] and all zeros become [0]. Corrections are still applied to received itself. An empty
      // array is rejected.
      int[] coefficients = received;
      GaloisField field = (GaloisField)this.target;
      if (received.length == 0) {
         throw new IllegalArgumentException();
      }
      int length = received.length;
      if (length > 1 && received[0] == 0) {
         int firstNonZero;
         for (firstNonZero = 1; firstNonZero < length && received[firstNonZero] == 0; ++firstNonZero) {
         }

         if (firstNonZero == length) {
            coefficients = new int[]{0};
         } else {
            int trimmedLength = length - firstNonZero;
            coefficients = new int[trimmedLength];
            System.arraycopy(received, firstNonZero, coefficients, 0, trimmedLength);
         }
      }

      // Each syndrome is the polynomial evaluated at expTable[generatorBase+step] by Horner's
      // rule, stored in reverse so the last step lands at index 0, the highest-degree coefficient.
      // Point 0 gives the constant term; point 1 gives the XOR of all coefficients, since field
      // addition is XOR. If all syndromes are zero the words are returned untouched.
      int[] syndromeCoefficients = new int[checkCount];
      boolean noError = true;

      for (int step = 0; step < checkCount; ++step) {
         int point = field.expTable[field.generatorBase + step];
         int evaluation;
         if (point == 0) {
            evaluation = coefficients[coefficients.length - 1];
         } else if (point == 1) {
            int size = coefficients.length;
            evaluation = 0;

            for (int index = 0; index < size; ++index) {
               int coefficient = coefficients[index];
               evaluation ^= coefficient;
            }
         } else {
            evaluation = coefficients[0];
            int size = coefficients.length;

            for (int index = 1; index < size; ++index) {
               evaluation = field.multiply(point, evaluation) ^ coefficients[index];
            }
         }

         syndromeCoefficients[checkCount - 1 - step] = evaluation;
         if (evaluation != 0) {
            noError = false;
         }
      }

      if (noError) {
         return;
      }

      Polynomial remainder = new Polynomial(field, syndromeCoefficients);
      if (checkCount < 0) {
         throw new IllegalArgumentException();
      }
      // Starts the extended Euclidean algorithm with x^checkCount (a leading 1 and checkCount
      // zeros, highest degree first) and the syndrome polynomial, swapping so previousRemainder
      // has the larger degree.
      int[] monomialCoefficients = new int[checkCount + 1];
      monomialCoefficients[0] = 1;
      Polynomial previousRemainder = new Polynomial(field, monomialCoefficients);
      if (previousRemainder.degree() < remainder.degree()) {
         Polynomial swap = previousRemainder;
         previousRemainder = remainder;
         remainder = swap;
      }

      Polynomial previousT = field.zero;
      Polynomial t = field.one;
      Polynomial nextRemainder;
      // Runs until the remainder degree drops below half the check count; with 4 check symbols, a
      // remainder of degree 1 ends the loop. A zero remainder before then throws DecodeException.
      for (; remainder.degree() * 2 >= checkCount; remainder = nextRemainder) {
         if (remainder.isZero()) {
            throw new DecodeException(StringDecoder.decode(""));
         }

         Polynomial zero = field.zero;
         int inverseLeading = field.inverse(remainder.coefficient(remainder.degree()));
         Polynomial quotient = zero;
         Polynomial subtracted;
         // Long division in which subtracting and adding coincide under XOR. Each pass adds scale
         // times x to the power of the degree gap to the quotient, and removes scale times
         // remainder shifted by that gap. The shift comes from padding the product array with gap
         // trailing zeros.
         for (; previousRemainder.degree() >= remainder.degree() && !previousRemainder.isZero(); previousRemainder = previousRemainder.add(subtracted)) {
            int degreeDifference = previousRemainder.degree() - remainder.degree();
            int scale = field.multiply(previousRemainder.coefficient(previousRemainder.degree()), inverseLeading);
            if (degreeDifference < 0) {
               throw new IllegalArgumentException();
            }

            Polynomial term;
            if (scale == 0) {
               term = zero;
            } else {
               int[] termCoefficients = new int[degreeDifference + 1];
               termCoefficients[0] = scale;
               term = new Polynomial(field, termCoefficients);
            }

            quotient = quotient.add(term);
            if (degreeDifference < 0) {
               throw new IllegalArgumentException();
            }

            if (scale == 0) {
               subtracted = remainder.field.zero;
            } else {
               int remainderLength = remainder.coefficients.length;
               int[] product = new int[degreeDifference + remainderLength];

               for (int index = 0; index < remainderLength; ++index) {
                  product[index] = remainder.field.multiply(remainder.coefficients[index], scale);
               }

               subtracted = new Polynomial(remainder.field, product);
            }
         }

         if (!quotient.field.equals(t.field)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
         }

         Polynomial product;
         // Plain convolution of quotient and t with XOR accumulation; a zero factor gives the
         // field's zero polynomial.
         if (!quotient.isZero() && !t.isZero()) {
            int[] quotientCoefficients = quotient.coefficients;
            int quotientLength = quotientCoefficients.length;
            int[] tCoefficients = t.coefficients;
            int tLength = tCoefficients.length;
            int[] productCoefficients = new int[quotientLength + tLength - 1];

            for (int outer = 0; outer < quotientLength; ++outer) {
               int quotientCoefficient = quotientCoefficients[outer];

               for (int inner = 0; inner < tLength; ++inner) {
                  productCoefficients[outer + inner] ^= quotient.field.multiply(quotientCoefficient, tCoefficients[inner]);
               }
            }

            product = new Polynomial(quotient.field, productCoefficients);
         } else {
            product = quotient.field.zero;
         }

         // Applies the recurrence new t = quotient times t plus the previous t. Division must
         // leave previousRemainder of lower degree than remainder, otherwise
         // IllegalStateException.
         Polynomial nextT = product.add(previousT);
         if (previousRemainder.degree() >= remainder.degree()) {
            throw new IllegalStateException(new StringBuilder(StringDecoder.decode("")).append(previousRemainder).append(StringDecoder.decode("")).append(remainder).toString());
         }

         previousT = t;
         t = nextT;
         nextRemainder = previousRemainder;
         previousRemainder = remainder;
      }

      // Scaling both t and remainder by the inverse of t(0) makes sigma(0) equal 1, giving the
      // error locator sigma and evaluator omega. A zero t(0) cannot be normalized and is a
      // DecodeException.
      int tAtZero = t.coefficient(0);
      if (tAtZero == 0) {
         throw new DecodeException(StringDecoder.decode(""));
      }

      int inverse = field.inverse(tAtZero);
      Polynomial sigma = t.multiply(inverse);
      Polynomial omega = remainder.multiply(inverse);
      int errorCount = sigma.degree();
      int[] errorLocations;
      // With one error, sigma is 1 plus c times x, and its root's inverse is c itself, so no
      // search is needed. Otherwise every nonzero field element is tried as a root and its inverse
      // recorded. Finding fewer roots than sigma's degree means the errors cannot be located.
      if (errorCount == 1) {
         errorLocations = new int[]{sigma.coefficient(1)};
      } else {
         errorLocations = new int[errorCount];
         int found = 0;

         for (int candidate = 1; candidate < field.size && found < errorCount; ++candidate) {
            if (sigma.evaluateAt(candidate) == 0) {
               errorLocations[found] = field.inverse(candidate);
               ++found;
            }
         }

         if (found != errorCount) {
            throw new DecodeException(StringDecoder.decode(""));
         }
      }

      int locationCount = errorLocations.length;
      int[] errorMagnitudes = new int[locationCount];

      // Forney's formula: each magnitude is omega at the inverse location divided by the product
      // over the other locations. The expression at 713 equals term XOR 1, which is 1 plus term in
      // this field. A nonzero generatorBase also multiplies by the inverse location.
      for (int outer = 0; outer < locationCount; ++outer) {
         int inverseLocation = field.inverse(errorLocations[outer]);
         int denominator = 1;

         for (int inner = 0; inner < locationCount; ++inner) {
            if (outer != inner) {
               int term = field.multiply(errorLocations[inner], inverseLocation);
               denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
            }
         }

         int magnitude = errorMagnitudes[outer] = field.multiply(omega.evaluateAt(inverseLocation), field.inverse(denominator));
         if (field.generatorBase != 0) {
            errorMagnitudes[outer] = field.multiply(magnitude, inverseLocation);
         }
      }

      // A location whose log is k marks the coefficient k places from the end of received, using
      // its full length with leading zeros. For example, length 10 and log 3 give index 6. A
      // negative index means the error lies outside the word, and the magnitude is XORed in to fix
      // the symbol in place.
      int errorIndex = 0;

      while (errorIndex < errorLocations.length) {
         int lastIndex = received.length - 1;
         int location = errorLocations[errorIndex];
         if (location == 0) {
            throw new IllegalArgumentException();
         }

         int position = lastIndex - field.logTable[location];
         if (position < 0) {
            throw new DecodeException(StringDecoder.decode(""));
         }

         received[position] ^= errorMagnitudes[errorIndex];
         ++errorIndex;
      }
   }

   public FontInfo pickBestFontFile(int style, FontInfo[] fonts) {
      // Mode 0 makes selectClosestCandidate read weight and italic from FontInfo fields.
      return (FontInfo) selectClosestCandidate(fonts, style, new androidx.fragment.app.u_2(0));
   }

   public final long readUnsignedInt() {
      // Consumes 4 bytes, advancing position, and the mask drops sign extension; bytes FF FF FF FE
      // read as int -2 and return 4294967294.
      return (long)((ByteBuffer)this.target).getInt() & 4294967295L;
   }

   @Override
   public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
      // Closing a sub-menu closes its root menu with false before the presenter's callback, if
      // any, hears of the close.
      if (menu instanceof SubMenuModel) {
         menu.getRootMenu().close(false);
      }

      MenuPresenterCallback callback = ((ActionPresenter)this.target).callback;
      if (callback != null) {
         callback.onCloseMenu(menu, allMenusAreClosing);
      }

   }

   public final void skipBytes(int count) {
      ByteBuffer buffer = (ByteBuffer)this.target;
      // Moves the position relative to where it is, so a negative count moves backwards.
      // ByteBuffer.position throws IllegalArgumentException if the result is negative or past the
      // limit.
      buffer.position(buffer.position() + count);
   }

   @Override
   public final void onTaskStarted(int position) {
   }

   public final void updateRowById(int id, ContentValues values) {
      // Shared by every status-writing method. The where clause takes one argument, the id as a
      // string, and rows with no match are left untouched silently.
      SQLiteDatabase db = (SQLiteDatabase)this.target;
      String[] whereArgs = new String[]{
              String.valueOf(id)
      };

      db.update(StringDecoder.decode(""),
              values, StringDecoder.decode(""),
              whereArgs);
   }

   @Override
   public final void onMenuModeChange(MenuModel menu) {
      MenuCallback callback = ((ActionMenuView)this.target).mMenuBuilderCallback;
      if (callback != null) {
         callback.onMenuModeChange(menu);
      }

   }

   @Override
   public final void clear() {
      // Each delete has a null where clause and so removes every row of its table, emptying both
      // tables.
      SQLiteDatabase db = (SQLiteDatabase)this.target;
      db.delete(StringDecoder.decode(""), null, null);
      db.delete(StringDecoder.decode(""), null, null);
   }

   @Override
   public final InputStream getInputStream() throws IOException {
      return ((URLConnection)this.target).getInputStream();
   }

   @Override
   public final void release() {
      // getInputStream connects first if needed, so release on an unused adapter sends the
      // request; any IOException is swallowed.
      try {
         ((URLConnection)this.target).getInputStream().close();
      } catch (IOException error) {
      }
   }

   @Override
   public final ClipData getClip() {
      return ((ContentInfo)this.target).getClip();
   }

   @Override
   public final void removeSegments(int id) {
      ((SQLiteDatabase)this.target).execSQL(new StringBuilder(StringDecoder.decode("")).append(id).toString());
   }

   @Override
   public final void onItemHoverEnter(MenuModel menu, MenuItemModel item) {
      CascadingPopup popup = (CascadingPopup)this.target;
      Handler handler = popup.handler;
      handler.removeCallbacksAndMessages(null);
      int size = popup.menuEntries.size();

      int index = 0;
      while (true) {
         if (index >= size) {
            index = -1;
            break;
         }
         if (menu == popup.menuEntries.get(index).menu) {
            break;
         }
         index++;
      }

      if (index == -1) {
         return;
      }

      index++;
      MenuEntry nextEntry = index < popup.menuEntries.size() ? popup.menuEntries.get(index) : null;
      HoverRunnable runnable = new HoverRunnable(this, nextEntry, item, menu);
      long uptime = SystemClock.uptimeMillis() + 200L;
      popup.handler.postAtTime(runnable, menu, uptime);
   }

   @Override
   public final void resetProgress(int id, String tag, long currentBytes, long totalBytes, int count) {
      ContentValues values = new ContentValues();
      values.put(StringDecoder.decode(""), currentBytes);
      values.put(StringDecoder.decode(""), totalBytes);
      values.put(StringDecoder.decode(""), tag);
      values.put(StringDecoder.decode(""), count);
      this.updateRowById(id, values);
   }

   @Override
   public final void save(DownloadRecord record) {
      if (record == null) {
         Object[] args = new Object[0];
         LogUtil.warn(this, StringDecoder.decode(""), args);
      } else {
         DownloadRecord existing = find(record.id);
         String table = StringDecoder.decode("");
         SQLiteDatabase db = (SQLiteDatabase)this.target;
         if (existing != null) {
            ContentValues values = record.toContentValues();
            String[] whereArgs = new String[]{
                    String.valueOf(record.id)
            };

            db.update(table, values, StringDecoder.decode(""), whereArgs);
         } else {
            db.insert(table, null, record.toContentValues());
         }

      }
   }

   @Override
   public final Map getResponseHeaderFields() {
      return ((URLConnection)this.target).getHeaderFields();
   }

   @Override
   public final boolean onOpenSubMenu(MenuModel subMenu) {
      ActionPresenter presenter = (ActionPresenter)this.target;
      MenuModel current = presenter.menu;
      boolean handled = false;
      if (subMenu == current) {
         return false;
      } else {
         ((SubMenuModel)subMenu).item.getClass();
         MenuPresenterCallback callback = presenter.callback;
         if (callback != null) {
            handled = callback.onOpenSubMenu(subMenu);
         }

         return handled;
      }
   }

   @Override
   public final void onCleared() {
   }

   @Override
   public final void discard(int id) {
      this.remove(id);
   }

   @Override
   public final int getFlags() {
      return ((ContentInfo)this.target).getFlags();
   }

   @Override
   public final void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
      TaskExecutor.getInstance().execute(new TaggedRunnable(this, 8, downloadUrl));
   }

   @Override
   public final RecordProcessor createProcessor() {
      return new DatabaseRecordProcessor(this, null, null);
   }

   @Override
   public final void updateRetry(int id, Exception error) {
      ContentValues values = new ContentValues();
      values.put(StringDecoder.decode(""), error.toString());
      Byte status = 5;
      values.put(StringDecoder.decode(""), status);
      this.updateRowById(id, values);
   }

   @Override
   public final void updatePending(int id) {
   }

   @Override
   public final boolean remove(int id) {
      SQLiteDatabase db = (SQLiteDatabase)this.target;
      String[] whereArgs = new String[]{
              String.valueOf(id)
      };

      boolean removed;
      if (0 != db.delete(StringDecoder.decode(""), StringDecoder.decode(""), whereArgs)) {
         removed = true;
      } else {
         removed = false;
      }

      return removed;
   }

   @Override
   public final ContentInfo unwrap() {
      return (ContentInfo)this.target;
   }

   @Override
   public final int getResponseCode() throws IOException {
      URLConnection connection = (URLConnection)this.target;
      return connection instanceof HttpURLConnection ? ((HttpURLConnection)connection).getResponseCode() : 0;
   }

   @Override
   public final String toString() {
      // Only kind 10 builds a description from the ContentInfo; every other kind uses Object's
      // default text.
      int currentKind = this.kind;
      Object value = this.target;
      switch (currentKind) {
         case 10:
            value = new StringBuilder(StringDecoder.decode("")).append((ContentInfo)value).append("").toString();
            break;
         default:
            value = super.toString();
      }

      return (String)value;
   }

   @Override
   public void onPrepared(int id) {
   }

   @Override
   public final void updateSegment(int id, int index, long offset) {
      ContentValues values = new ContentValues();
      values.put(StringDecoder.decode(""), offset);
      SQLiteDatabase db = (SQLiteDatabase)this.target;
      String[] whereArgs = new String[]{
              Integer.toString(id),Integer.toString(index)
      };

      db.update(StringDecoder.decode(""), values, StringDecoder.decode(""), whereArgs);
   }

   @Override
   public void onReleased(int id) {
   }

   @Override
   public final void updateProgress(int id, long currentBytes) {
      ContentValues values = new ContentValues();
      Byte status = 3;
      values.put(StringDecoder.decode(""), status);
      values.put(StringDecoder.decode(""), currentBytes);
      this.updateRowById(id, values);
   }

   @Override
   public final int getSource() {
      return ((ContentInfo)this.target).getSource();
   }

   @Override
   public final Map getRequestHeaderFields() {
      return ((URLConnection)this.target).getRequestProperties();
   }
}
