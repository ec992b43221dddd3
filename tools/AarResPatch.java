import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/** Makes AAR resources (written for AAPT2 / a recent android.jar) acceptable to Debian's aapt v10 with the
 *  API-29 framework-res.apk: drops references to android: attributes that API 29 doesn't know (e.g. lStar,
 *  API 31), and rewrites AAPT2-only syntax and formats given to android: attributes. Usage: java AarResPatch.java known-android-attrs.txt resDir... */
public class AarResPatch {
  public static void main(String[] a) throws Exception {
    Set<String> known = new HashSet<>(Files.readAllLines(Path.of(a[0])));
    Pattern styleableAttr = Pattern.compile("<attr\\s+name=\"android:(\\w+)\"\\s*(/>|>\\s*</attr>)");
    Pattern styleItem = Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*>[^<]*</item>");
    Pattern xmlAttr = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"");
    Pattern idTag = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    for (int i = 1; i < a.length; i++) {
      List<Path> files;
      try (Stream<Path> s = Files.walk(Path.of(a[i]))) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
      for (Path f : files) {
        String src = Files.readString(f), out = src;
        boolean values = f.getParent().getFileName().toString().startsWith("values");
        List<String> dropped = new ArrayList<>();
        if (values) {
          out = idTag.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
          // aapt v10 reads a format on an android: attribute as a second definition of it
          out = out.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
          out = drop(styleableAttr, out, known, dropped);
          out = drop(styleItem, out, known, dropped);
        } else {
          out = drop(xmlAttr, out, known, dropped);
        }
        if (!out.equals(src)) {
          Files.writeString(f, out);
          if (!dropped.isEmpty()) System.out.println("[aar-res-patch] " + f + ": dropped android:" + dropped);
        }
      }
    }
  }
  static String drop(Pattern p, String s, Set<String> known, List<String> dropped) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      boolean ok = known.contains(m.group(1));
      if (!ok) dropped.add(m.group(1));
      m.appendReplacement(sb, Matcher.quoteReplacement(ok ? m.group() : ""));
    }
    m.appendTail(sb);
    return sb.toString();
  }
}
