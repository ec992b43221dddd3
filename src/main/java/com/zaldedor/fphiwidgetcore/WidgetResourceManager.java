/*
 * Loads a widget's configuration, localized strings and density-specific files from a zip stored
 * as an Android asset, and answers lookups against them through in-memory caches. The constructor
 * copies the asset into the cache directory, opens it as a ZipFile and calls loadResources.
 * loadResources parses widget.xml, indexes the resources/<n>dpi/ folders and strings/strings.*.xml
 * files, picks the densities and the language, then parses the chosen strings file. Value getters
 * build "id/name/field" paths that readPathValue resolves, with results held in the shared
 * lookupCache. Images, fonts and videos are read from density folders and kept in per-type caches
 * until cleanup closes the zip.
 */
package com.zaldedor.fphiwidgetcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WidgetResourceManager {

  private Context context;

  private String assetName;

  /**
   * widgetDocument starts as the parsed widget.xml and stringsDocument as the chosen strings file;
   * the readXXXinDOM methods replace either one.
   */
  private Document widgetDocument;
  private Document stringsDocument;

  /**
   * imageDpi picks the folder for images and their cache keys, while resourceDpi picks the folder
   * for fonts and videos.
   */
  private int imageDpi;
  private int resourceDpi;

  private ZipFile zipFile;

  private Random random = new Random();

  /**
   * Used only as a flag by isInitialized: it is set when the asset opens in loadResources and is
   * closed at once.
   */
  private InputStream assetStream = null;

  private String localeString;
  private String localeLanguage;

  private String preferredLanguage = "";

  /**
   * Density folders found in the zip, in entry order, with -1 marking unused slots; a zip with
   * more than 20 such folders would overflow this array during loadResources.
   */
  private int[] availableDpis = new int[20];

  /**
   * One cache for both documents, keyed by path alone; null results are stored too, so a missing
   * path is resolved only once until the cache is cleared.
   */
  private HashMap<String, String> lookupCache;
  /**
   * Maps a language suffix such as "es_ES" to its strings entry name in the zip.
   */
  private HashMap<String, String> stringsEntryNames;

  private HashMap<String, ArrayList<HashMap<String, Object>>> elementCache;

  /**
   * The three file caches also store null or "" results, so a failed load is not retried for the
   * same key.
   */
  private HashMap<String, Bitmap> imageCache;
  private HashMap<String, Typeface> fontCache;
  private HashMap<String, String> videoPathCache;

  private String currentLanguage = "";

  /**
   * The zip must be open, the caches created and availableDpis filled with -1 before loadResources
   * runs, because it reads and writes all of them.
   */
  public WidgetResourceManager(String assetName, String preferredLanguage, Context context) {

    this.context = context;
    this.assetName = assetName;
    zipFile = openAssetZip(assetName);

    Locale locale = Locale.getDefault();
    localeString = locale.toString();
    localeLanguage = locale.getLanguage();

    this.preferredLanguage = preferredLanguage;

    lookupCache = new HashMap<>(1024);
    elementCache = new HashMap<>(64);
    stringsEntryNames = new HashMap<>();

    imageCache = new HashMap<>();
    fontCache = new HashMap<>();
    videoPathCache = new HashMap<>();

    Arrays.fill(availableDpis, -1);

    loadResources();
  }

  /**
   * The field is assigned only when parsing succeeds, so on any error the previous strings
   * document stays in place, or stays null on first load.
   */
  private void parseStringsDocument(InputStream inputStream) {
    DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
    DocumentBuilder domBuilder = null;
    try {
      domBuilder = domFactory.newDocumentBuilder();
      stringsDocument = domBuilder.parse(new InputSource(new InputStreamReader(inputStream, "UTF-8")));
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    } catch (SAXException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

  }

  /**
   * Looks up "<key>_alt" without logging; null means there is no alternative text, and an empty
   * key yields "" directly.
   */
  private String findLocalizedAlt(String key) {

    if (key == null) {
      return null;
    }
    if (key.equals("")) {
      return "";
    }

    String path = key + "_alt";

    return lookupValueOrNull(stringsDocument, path, true);
  }

  /**
   * Returns an open ZipFile over a copy of the asset; a failed copy throws RuntimeException, while
   * a failed open only prints and returns null.
   */
  private ZipFile openAssetZip(String fileName) {

    InputStream in;
    ZipFile zip = null;

    File existentDir = new File(context.getCacheDir() + "/zaldedor-widget-" + fileName);

    try {
      in = context.getAssets().open(fileName);
      byte[] buffer = new byte[in.available()];
      in.read(buffer);
      in.close();
      FileOutputStream downloadedFile = new FileOutputStream(existentDir);
      downloadedFile.write(buffer);
      downloadedFile.close();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    // The copy is deleted once the ZipFile holds it open; on Android's Linux file system the open
    // handle keeps reading, and no copy stays in the cache directory.
    try {
      zip = new ZipFile(existentDir);
      existentDir.delete();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return zip;
  }

  /**
   * After this, any load that is not already cached reaches the null zipFile, so cleanup must come
   * last.
   */
  public void cleanup() {
    try {
      zipFile.close();
    } catch (IOException ignored) {
    }
    zipFile = null;
  }


  /**
   * A missing value or any text other than LEFT or RIGHT gives CENTER.
   */
  public int getAlign(String id, String name, String child) {
    String path = buildPath(id, name, child);
    String value = lookupValue(widgetDocument, path);
    switch (value == null ? "" : value) {
      case "LEFT":
        return Gravity.LEFT;
      case "RIGHT":
        return Gravity.RIGHT;
      case "CENTER":
      default:
        return Gravity.CENTER;
    }
  }

  /**
   * Builds, once per id, a list of maps for the direct element children of the element with that
   * id; callers receive the cached list itself, so changes to it persist until readWidgetXMLinDOM
   * clears the cache.
   */
  public List<HashMap<String, Object>> getElements(String id) {

    System.nanoTime();
    if (elementCache.containsKey(id)) {
      return elementCache.get(id);
    }

    ArrayList<HashMap<String, Object>> elements = new ArrayList<>();

    Node parent = widgetDocument.getElementById(id);

    for (int i = 0; i < parent.getChildNodes().getLength(); i++) {

      Node node = parent.getChildNodes().item(i);
      if (node.getNodeType() == Node.ELEMENT_NODE) {

        HashMap<String, Object> currentFilter = new HashMap<String, Object>();

        currentFilter.put("type", node.getNodeName());
        // Each child element is expected to carry an id attribute.
        currentFilter.put("id", node.getAttributes().getNamedItem("id").getNodeValue());
        // drawMode is always present, possibly null, whereas mode is added only when the attribute
        // exists.
        currentFilter.put("drawMode", node.getAttributes().getNamedItem("mode") != null ? node.getAttributes()
            .getNamedItem("mode")
            .getNodeValue() : null);

        if (node.getAttributes().getNamedItem("mode") != null) {
          currentFilter.put("mode", node.getAttributes().getNamedItem("mode").getNodeValue());
        }
        elements.add(currentFilter);
      }
    }

    elementCache.put(id, elements);

    return elements;
  }

  /**
   * A missing value reaches Float.parseFloat as null and throws; getFloatOrDefault covers that
   * case.
   */
  public float getFloat(String id, String name, String child) {
    String path = buildPath(id, name, child);
    String value = lookupValue(widgetDocument, path);
    return Float.parseFloat(value);
  }

  public float getFloatOrDefault(String id, String name, String child, float def) {
    String path = buildPath(id, name, child);
    String value = lookupValue(widgetDocument, path);
    if (value == null) {
      return def;
    } else {
      return Float.parseFloat(value);
    }
  }

  /**
   * Caches by the resourceDpi path, so a font is copied out of the zip at most once per file name.
   */
  public Typeface getFont(String fileName) {
    if (fileName == null || fileName.equals("")) {
      return null;
    }
    String keyPath = "resources" + "/" + resourceDpi + "dpi" + "/" + fileName;

    if (fontCache.containsKey(keyPath)) {
      return fontCache.get(keyPath);
    }

    Typeface value = getResourceFont(fileName);

    fontCache.put(keyPath, value);

    Log.v("ResourceManager", "File '" + keyPath + "' loaded");

    return value;
  }

  public Bitmap getImage(String fileName) {
    return getImage(fileName, true, true);
  }

  public String getLanguage() {
    return currentLanguage;
  }

  public String getNodeType(String id, String attributeName) {
    return lookupValue(widgetDocument, buildPath(id, attributeName, "content_type"));
  }

  /**
   * Rounds the source density down to a multiple of 20 and divides the screen density by it; e.g.
   * a 480dpi source on a 420dpi screen gives 420 / 480 = 0.875.
   */
  private float getDensityScale(int r_dpi) {
    int base_dpi = (r_dpi / 20) * 20;
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return (float) metrics.densityDpi / (float) base_dpi;
  }


  /**
   * Typeface.createFromFile needs a real file, so the zip entry is streamed in 128 KB chunks to
   * cacheDir/tmp-<fileName> first.
   */
  public Typeface getResourceFont(String fileName) {

    InputStream input = null;

    System.nanoTime();
    String keyPath = "resources" + "/" + resourceDpi + "dpi" + "/" + fileName;

    try {
      input = zipFile.getInputStream(zipFile.getEntry(keyPath));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }

    if (input == null) {
      Log.e("ResourceManager", "File '" + keyPath + "' not found");
      return null;
    }

    String localFile = context.getCacheDir() + "/tmp-" + fileName;

    try {

      byte[] buffer = new byte[128 * 1024];
      int count;

      BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(localFile));
      while ((count = input.read(buffer, 0, buffer.length)) > 0) {
        os.write(buffer, 0, count);
      }
      os.close();
      input.close();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }

    Typeface result = Typeface.createFromFile(localFile);

    return result;
  }

  public String getResourceId(String id, String name, String child) {
    String path = buildPath(id, name, child);
    return lookupValue(widgetDocument, path);
  }

  /**
   * Reads from whichever folder findDpiForResource selects, which may differ from imageDpi when
   * the file is not in that folder.
   */
  public Bitmap getResourceImage(String fileName, boolean resize) {

    InputStream input = null;

    System.nanoTime();
    int realDpi = findDpiForResource(fileName);
    String keyPath = "resources" + "/" + realDpi + "dpi" + "/" + fileName;

    try {
      input = zipFile.getInputStream(zipFile.getEntry(keyPath));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }

    if (input == null) {
      Log.e("ResourceManager", "File '" + keyPath + "' not found");
      return null;
    }

    Bitmap bitmap = BitmapFactory.decodeStream(input);
    try {
      input.close();
    } catch (IOException ignored) {
    }
    if (bitmap == null) {
      Log.e("ResourceManager", "Error decoding '" + keyPath + "' file");
      return null;
    }

    // With the 0.875 scale above, a 96 x 64 bitmap becomes 84 x 56; a new bitmap is made only when
    // the size actually changes.
    if (resize) {
      float scale = getDensityScale(realDpi);

      int width = (int) ((float) bitmap.getWidth() * scale);
      int height = (int) ((float) bitmap.getHeight() * scale);

      if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
      }
    }

    Log.v("ResourceManager", "File '" + keyPath + "' loaded");

    return bitmap;
  }

  /**
   * Returns the path of a cache-directory copy of the video from the resourceDpi folder, or ""
   * when the entry is missing or copying fails.
   */
  public String getResourceVideoPath(String fileName) {

    InputStream input = null;

    System.nanoTime();
    String keyPath = "resources" + "/" + resourceDpi + "dpi" + "/" + fileName;

    try {
      input = zipFile.getInputStream(zipFile.getEntry(keyPath));
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }

    if (input == null) {
      Log.e("ResourceManager", "File '" + fileName + "' not found");
      return "";
    }

    String localFileSuffix = "/tmp-" + fileName;
    String localFile = context.getCacheDir() + localFileSuffix;

    try {


      byte[] buffer = new byte[128 * 1024];
      int count;

      BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(localFile));
      while ((count = input.read(buffer, 0, buffer.length)) > 0) {
        os.write(buffer, 0, count);
      }
      os.close();
      input.close();
    } catch (IOException e) {
      e.printStackTrace();
      return "";
    }

    return localFile;
  }

  /**
   * Accepts only #RRGGBB or #RRGGBBAA; a missing value or any other length gives MAGENTA, while
   * bad hex digits still make Color.parseColor throw.
   */
  public int getSetupColor(String id, String name, String child) {
    String path = buildPath(id, name, child);
    String raw_value = lookupValue(widgetDocument, path);

    if (raw_value == null || raw_value.length() != 7 && raw_value.length() != 9) {
      return Color.MAGENTA;
    } else {
      // #RRGGBBAA is reordered to #AARRGGBB for Color.parseColor
      if (raw_value.length() > 7) {
        // e.g. "#11223380" becomes "#80112233".
        raw_value = "#" + raw_value.substring(7, 9) + raw_value.substring(1, 7);
      }
      return Color.parseColor(raw_value);
    }
  }

  public String getString(String id, String name, String field) {
    String path = buildPath(id, name, field);
    return lookupValue(widgetDocument, path);
  }

  public String getTextId(String id, String name, String child) {
    String path = buildPath(id, name, child);
    return lookupValue(widgetDocument, path);
  }

  /**
   * Reads the version attribute through the "config//version" path; "1.5" gives 105 and "2.10"
   * gives 210, while any value without exactly one dot gives 100.
   */
  public int getVersion() {
    String name = "config";
    String value = "version";
    String path = buildPath(name, "", value);
    String version = lookupValue(widgetDocument, path);
    String[] parts = version.split("\\.");
    if (parts.length != 2) {
      Log.e("ResourceManager", "Error in version number");
      return 100;
    } else {
      return Integer.parseInt(parts[0]) * 100 + Integer.parseInt(parts[1]);
    }
  }

  /**
   * Results are cached by the resourceDpi path of the chosen name, so each listed video is copied
   * at most once.
   */
  public String getVideoPath(String name) {
    if (name == null || name.equals("")) {
      return "";
    }

    // A comma-separated list picks one of the videos at random
    String[] parts = name.split(",");
    if (parts.length >= 2) {
      // The pick happens before the cache lookup, so repeated calls may return different videos.
      name = parts[randomInRange(0, parts.length - 1)].trim();
    }

    String keyPath = "resources" + "/" + resourceDpi + "dpi" + "/" + name;

    if (videoPathCache.containsKey(keyPath)) {
      return videoPathCache.get(keyPath);
    }

    String value = getResourceVideoPath(name);

    videoPathCache.put(keyPath, value);
    Log.v("ResourceManager", "File '" + keyPath + "' loaded");

    return value;
  }

  /**
   * Uses check=true, so a missing path returns false without logging an error.
   */
  public boolean isAttribute(String id, String name, String child) {
    String path = buildPath(id, name, child);
    return lookupValueOrNull(widgetDocument, path, true) != null;
  }

  public boolean isInitialized() {
    return assetStream != null;
  }

  public boolean isTranslated(String key) {
    return lookupValueOrNull(stringsDocument, key, true) != null;
  }

  /**
   * Replaces only the strings document; the element cache holds widget data and is left alone.
   */
  public void readLocalizedStringsInDOM(String xml) {

    ByteArrayInputStream raw = new ByteArrayInputStream(xml.getBytes(Charset.forName("UTF-8")));

    parseStringsDocument(raw);
    lookupCache.clear();
  }

  public void readWidgetXMLinDOM(String xml) {

    ByteArrayInputStream raw = new ByteArrayInputStream(xml.getBytes(Charset.forName("UTF-8")));

    parseWidgetDocument(raw);
    lookupCache.clear();
    elementCache.clear();
  }

  public String translate(String key) {
    return translate(key, false);
  }

  /**
   * The second argument is passed on as resize.
   */
  public Bitmap getImage(String fileName, boolean check) {
    return getImage(fileName, check, true);
  }

  public String getResourceId(String id, String name, String child, boolean check) {
    String path = buildPath(id, name, child);
    return lookupValueOrNull(widgetDocument, path, check);
  }

  public String getString(String id, String name, String field, boolean check) {
    String path = buildPath(id, name, field);
    return lookupValueOrNull(widgetDocument, path, check);
  }


  /**
   * With tryLocalizedAlt, a non-null "<key>_alt" value wins; otherwise a missing or empty
   * translation gives "" in that mode and the key itself in the plain mode, e.g. translate("ok")
   * returns "ok" when no entry exists.
   */
  public String translate(String key, boolean tryLocalizedAlt) {

    if (tryLocalizedAlt) {
      String localizedAlt = findLocalizedAlt(key);
      if (localizedAlt != null) {
        return localizedAlt;
      }
    }

    if (key == null) {
      return null;
    }
    if (key.equals("")) {
      return "";
    }

    String path = key;
    String value = lookupValue(stringsDocument, path);

    if (value != null && !value.equals("")) {
      return value;
    } else {
      if (tryLocalizedAlt) {
        return "";
      } else {
        return key;
      }
    }
  }

  /**
   * The cache key uses imageDpi and not the folder actually read, and the resize flag is not part
   * of it, so the first load of a name decides what later calls get.
   */
  public Bitmap getImage(String fileName, boolean resize, boolean cache) {
    if (fileName != null && !fileName.equals("")) {
      String keyPath = "resources" + "/" + imageDpi + "dpi" + "/" + fileName;
      if (imageCache.containsKey(keyPath)) {
        return imageCache.get(keyPath);
      }
      Bitmap value = getResourceImage(fileName, resize);
      if (cache) {
        imageCache.put(keyPath, value);
      }
      return value;
    } else {
      return null;
    }
  }

  /**
   * Returns the used slot closest to dpi, keeping the earlier slot on ties; with no used slots it
   * returns availableDpis[0], which is -1.
   */
  private int findNearestDpi(int dpi) {

    int bestDpiAbsDiff = Integer.MAX_VALUE;
    int selectedIndex = 0;
    for (int index = 0; index < availableDpis.length; index++) {
      int currentDpi = availableDpis[index];
      if (currentDpi > 0) {
        int currentDpiAbsDiff = Math.abs(dpi - currentDpi);
        if (currentDpiAbsDiff < bestDpiAbsDiff) {
          bestDpiAbsDiff = currentDpiAbsDiff;
          selectedIndex = index;
        }
      }
    }

    return availableDpis[selectedIndex];
  }

  private void parseWidgetDocument(InputStream inputStream) {
    DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
    DocumentBuilder domBuilder = null;
    try {
      domBuilder = domFactory.newDocumentBuilder();
      widgetDocument = domBuilder.parse(new InputSource(new InputStreamReader(inputStream, "UTF-8")));
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    } catch (SAXException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * For the config root the middle segment is ignored, so callers pass "" as name.
   */
  private String buildPath(String id, String name, String field) {
    return id + "/" + name + "/" + field;
  }

  private String lookupValue(Document source, String path) {
    return lookupValueOrNull(source, path, false);
  }

  /**
   * The check flag only suppresses the error log, and only on the first lookup of a path, since
   * later hits come from the cache.
   */
  private String lookupValueOrNull(Document source, String path, boolean check) {

    if (lookupCache.containsKey(path)) {
      String result = lookupCache.get(path);
      return result;
    } else {
      String result = readPathValue(source, path, check);
      lookupCache.put(path, result);
      return result;
    }
  }

  /**
   * Must run after openAssetZip and the -1 fill; the zip entries feed availableDpis and
   * stringsEntryNames before any density or language is chosen.
   */
  private void loadResources() {

    System.nanoTime();
    try {
      assetStream = context.getAssets().open(assetName);
      assetStream.close();
    } catch (IOException e) {
      e.printStackTrace();
      Toast.makeText(context, "File '" + assetName + "' not found.", Toast.LENGTH_LONG).show();
    }

    try {
      parseWidgetDocument(zipFile.getInputStream(zipFile.getEntry("widget.xml")));
    } catch (IOException e) {
      e.printStackTrace();
    }

    int idx = 0;
    Enumeration<? extends ZipEntry> entries = zipFile.entries();
    String currentLanguage;
    while (entries.hasMoreElements()) {
      String n = entries.nextElement().getName();
      if (n.contains("__MACOSX")) continue;
      // e.g. "resources/480dpi/" becomes "/480dpi/", then "/480/", then "480".
      if (n.startsWith("resources" + "/") && n.endsWith("dpi" + "/")) {
        n = n.replace("resources", "").replace("dpi", "").replace("/", "");
        availableDpis[idx++] = Integer.parseInt(n);
      }
      // e.g. "strings/strings.es_ES.xml" becomes ".es_ES.xml", then ".es_ES.", then "es_ES"; a
      // file with no suffix maps to "", the key used when no language matches.
      if (n.startsWith("strings/" + "strings.") && n.endsWith(".xml")) {
        currentLanguage = n.replace("strings/" + "strings", "").replace("xml", "").replace(".", "");
        stringsEntryNames.put(currentLanguage, n);
      }
    }

    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int dpi = metrics.densityDpi;

    // Taking the larger of the two avoids dropping below the nearest density: with folders 160 and
    // 320 on a 240dpi screen, both are 80 away and the nearest may be 160, but findDpiAtLeast
    // gives 320, so 320 is used.
    imageDpi = Math.max(findNearestDpi(dpi), findDpiAtLeast(dpi));
    // Nearest to 0 means the smallest density present.
    resourceDpi = findNearestDpi(0);

    currentLanguage = "";

    // An explicit preferred language is used only if its file exists, with no fallback to the
    // device locale; otherwise the full locale (e.g. "es_ES") is tried before the bare language
    // (e.g. "es").
    if (preferredLanguage == null || preferredLanguage.equals("")) {

      if (stringsEntryNames.containsKey(localeString)) {
        currentLanguage = localeString;
      } else if (stringsEntryNames.containsKey(localeLanguage)) {
        currentLanguage = localeLanguage;
      }
    } else {
      if (stringsEntryNames.containsKey(preferredLanguage)) {
        currentLanguage = preferredLanguage;
      }
    }

    String localizedStringsFileName = stringsEntryNames.get(currentLanguage);
    this.currentLanguage = currentLanguage;

    try {
      parseStringsDocument(zipFile.getInputStream(zipFile.getEntry(localizedStringsFileName)));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the smallest used density not below dpi; when none qualifies it returns
   * availableDpis[0], which may be below dpi or -1.
   */
  private int findDpiAtLeast(int dpi) {

    int bestDpiAbsDiff = Integer.MAX_VALUE;
    int selectedIndex = 0;
    for (int index = 0; index < availableDpis.length; index++) {
      int currentDpi = availableDpis[index];
      if (currentDpi > 0 && currentDpi >= dpi) {
        int currentDpiAbsDiff = Math.abs(dpi - currentDpi);
        if (currentDpiAbsDiff < bestDpiAbsDiff) {
          bestDpiAbsDiff = currentDpiAbsDiff;
          selectedIndex = index;
        }
      }
    }

    return availableDpis[selectedIndex];
  }

  private String readPathValue(Document source, String path, boolean check) {

    // Paths are "id/name/field". For root "config", only the field is used, read as an attribute
    // of the first zaldedor-widget-conf element. A single segment returns the element's whole text,
    // which is how strings keys are read.
    String[] compound = path.split("/");
    String root = compound[0];
    // e.g. "config//version" splits into ["config", "", "version"], so compound[2] names the
    // attribute.
    if (root.equals("config")) {
      Node node = source.getElementsByTagName("zaldedor-widget-conf").item(0);
      node = node.getAttributes().getNamedItem(compound[2]);
      if (node == null) {
        if (!check) {
          Log.e("ResourceManager", "Error in path '" + path + "'");
        }
        return null;
      }
      return node.getNodeValue();
    } else {
      Node node = source.getElementById(root);
      if (node == null) {
        if (!check) {
          Log.e("ResourceManager", "Error in path '" + path + "'");
        }
        return null;
      }
      if (compound.length == 1) {
        return node.getTextContent();
      } else {
        // Scans direct children for the first one whose id attribute equals the middle segment,
        // then returns its attribute named by the last segment; finding that child without the
        // attribute ends the search with null.
        Node child = node.getFirstChild();
        while (child != null) {
          // Any child with attributes must also have an id attribute.
          if (child.hasAttributes() && child.getAttributes().getNamedItem("id").getNodeValue().equals(compound[1])) {
            NamedNodeMap attributes = child.getAttributes();
            if (attributes != null) {
              Node attr = attributes.getNamedItem(compound[2]);
              if (attr != null) {
                return attr.getNodeValue();
              }
            }
            if (!check) {
              Log.e("ResourceManager", "Error in path '" + path + "'");
            }
            return null;
          }
          child = child.getNextSibling();
        }
        if (!check) {
          Log.e("ResourceManager", "Error in path '" + path + "'");
        }
        return null;
      }
    }
  }

  /**
   * Prefers the imageDpi folder; otherwise chooses the folder holding the file whose density is
   * closest to imageDpi, e.g. with imageDpi 480 and the file only in 160 and 320, it picks 320.
   */
  private int findDpiForResource(String fileName) {

    String targetPath = "resources" + "/" + imageDpi + "dpi" + "/" + fileName;

    ZipEntry targetEntry = zipFile.getEntry(targetPath);
    if (targetEntry != null) {
      return imageDpi;
    } else {
      int bestIndex = -1;
      int bestDpiAbsDiff = Integer.MAX_VALUE;

      // Scanning backwards with a strict comparison lets the later slot win ties.
      for (int index = availableDpis.length - 1; index >= 0; index--) {
        int currentDpi = availableDpis[index];
        if (currentDpi < 0) {
          continue;
        }

        targetPath = "resources" + "/" + currentDpi + "dpi" + "/" + fileName;

        targetEntry = zipFile.getEntry(targetPath);
        if (targetEntry != null) {

          int currentDpiAbsDiff = Math.abs(currentDpi - imageDpi);
          if (currentDpiAbsDiff < bestDpiAbsDiff) {
            bestDpiAbsDiff = currentDpiAbsDiff;
            bestIndex = index;
          }
        }
      }

      if (bestIndex == -1) {
        Log.e("ResourceManager", "No available DPI for resource '" + fileName + "'");
        // The caller then fails to find the entry and returns null.
        return imageDpi;
      } else {
        return availableDpis[bestIndex];
      }
    }
  }

  /**
   * Both bounds are inclusive; for three videos, nextInt(3) + 0 yields 0, 1 or 2.
   */
  private int randomInRange(int a, int b) {
    return random.nextInt((b - a) + 1) + a;
  }

}
