#!/bin/bash
# Run by Maven (generate-sources) after maven-dependency-plugin copied every AAR to target/aar/<scope>/.
# Usage: aar.sh <android-all jar>. Needs unzip, javap, and Debian's packages aapt (aapt2 and aapt) and android-framework-res
# (framework-res.apk, API 29). aar-aapt1.sh is the same with aapt 1 only (more rewrites); -Daapt.script=aar-aapt1.sh
# Since this is an aapt2 from Android 10: <macro> (aapt2 7.x+) is expanded here, and the android-shim supplies newer android:*.
set -euo pipefail
cd "$(dirname "$0")"
ANDROID_ALL=$1 FW=/usr/share/android-framework-res/framework-res.apk
T=target A=target/aar PKG=com.fenralin GEN=target/generated-sources/r
mkdir -p $T/classes $T/test-classes/com/android/tools $GEN

# 1. unzip each AAR once; classes.jar (+ libs/*.jar) onto the class path: test-scope AARs into target/test-classes, the rest
#    into target/classes
for f in $A/*/*.aar; do
  d=${f%.aar}; [ -d "$d" ] && continue
  unzip -qo "$f" -d "$d"
  case $d in $A/test/*) out=$T/test-classes;; *) out=$T/classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  rm -f $A/macros.sed
done
# 2. <macro name="m">value</macro> (material 1.7+): replace every @macro/m by its value, drop the definitions
if [ ! -f $A/macros.sed ]; then
  grep -rhoE '<macro name="[^"]*">[^<]*</macro>' $A/*/*/res/values* 2>/dev/null |
    sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' > $A/macros.sed || true
  if [ -s $A/macros.sed ]; then
    grep -rlE '@macro/|<macro ' $A/*/*/res | xargs sed -i -f $A/macros.sed -e 's#<macro name="[^"]*">[^<]*</macro>##g'
  fi
fi

# 3. android-shim.apk (package android, 0x01): each public android:* resource of android-all (API 35) missing from
#    framework-res.apk (API 29), at its real id, so newer libraries (android:lStar, @android:color/system_*) link
SHIM=$T/android-shim
if [ ! -f $SHIM.apk ]; then
  mkdir -p $SHIM/res/values
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $SHIM/AndroidManifest.xml
  aapt dump resources $FW | sed -n 's|.*spec resource 0x[0-9a-f]* android:\([a-z]*/[^:]*\):.*|\1|p' > $SHIM/fw.txt
  javap -constants -cp "$ANDROID_ALL" $(for t in attr id style string dimen color array drawable bool integer; do echo "android.R\$$t"; done) |
  awk -v fw=$SHIM/fw.txt 'BEGIN { while ((getline l < fw) > 0) have[l] = 1; print "<resources>" }
    /^public final class android.R\$/ { t = $4; sub(/.*\$/, "", t) }
    / public static final int [A-Za-z0-9_]+ = / { n = $5; v = $7; sub(/;/, "", v); if (t == "style") gsub(/_/, ".", n)
      if ((t "/" n) in have) next
      if (t == "attr") d = "<attr name=\"" n "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>"
      else if (t == "id") d = "<item type=\"id\" name=\"" n "\"/>"; else if (t == "style") d = "<style name=\"" n "\"/>"
      else if (t == "string") d = "<string name=\"" n "\">" n "</string>"; else if (t == "dimen") d = "<dimen name=\"" n "\">0dp</dimen>"
      else if (t == "color" || t == "drawable") d = "<" t " name=\"" n "\">#00000000</" t ">"
      else if (t == "array") d = "<array name=\"" n "\"/>"; else if (t == "bool") d = "<bool name=\"" n "\">false</bool>"
      else d = "<integer name=\"" n "\">0</integer>"
      printf "  %s<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", d, t, n, v }
    END { print "</resources>" }' > $SHIM/res/values/shim.xml
  aapt package -f -x -M $SHIM/AndroidManifest.xml -S $SHIM/res -F $SHIM.apk
fi

# 4. aapt2: compile each AAR's res once, link them as overlays and the app's res last (it wins); R.java for the app
#    package; resources.ap_ (res, assets, compiled manifest) for Robolectric
mkdir -p $T/flat; P=() R=()
for f in $A/*/*.aar; do d=${f%.aar} z=$T/flat/$(basename "${f%.aar}").zip
  if [ -d "$d/res" ]; then [ -f "$z" ] || aapt2 compile --dir "$d/res" -o "$z"; R+=(-R "$z"); fi
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
# each resource that src/main/java/com/cytaria/poker/R.java names and the app ships keeps R.java's id (public.xml)
mkdir -p $T/public/values
python3 - src/main/java/com/cytaria/poker/R.java src/main/res > $T/public/values/public.xml <<'PY'
import os, re, sys
rjava, res = sys.argv[1], sys.argv[2]
have = set()
for d in os.listdir(res):
    t = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        text = open(os.path.join(res, d, f), encoding='utf-8').read()
        for i in re.findall(r'@\+id/(\w+)', text): have.add(('id', i))
        if t != 'values': have.add((t, f.split('.')[0])); continue
        for k, n in re.findall(r'<(\w+)\s+name="([^"]+)"', text):
            if k != 'item': have.add((k, n.replace('.', '_')))
        for k, n in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text): have.add((k, n))
styles = {n.replace('.', '_'): n for d in os.listdir(res) if d.startswith('values') for f in os.listdir(os.path.join(res, d))
          for n in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(res, d, f), encoding='utf-8').read())}
print('<resources>')
t = None
for line in open(rjava, encoding='utf-8'):
    m = re.search(r'static class (\w+)', line)
    if m: t = m.group(1); continue
    m = re.search(r'int (\w+) = (0x[0-9a-f]+);', line)
    if m and (t, m.group(1)) in have:
        print('  <public type="%s" name="%s" id="%s"/>' % (t, styles.get(m.group(1), m.group(1)) if t == 'style' else m.group(1), m.group(2)))
print('</resources>')
PY
aapt2 compile $T/public/values/public.xml -o $T/flat/
aapt2 link -I $FW -I $SHIM.apk --manifest src/main/AndroidManifest.xml --auto-add-overlay "${R[@]}" -R $T/flat/app.zip \
  -R $T/flat/values_public.arsc.flat -A src/main/assets --java $GEN -o $T/resources.ap_

# 5. each library package gets an R whose nested classes extend the app's (field resolution walks up to the superclass)
#    instead of --extra-packages, which writes a full 2 MB copy of R.java per package (130 MB here)
sed -i 's/public static final class/public static class/' $GEN/${PKG//.//}/R.java
TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) {/\1/p' $GEN/${PKG//.//}/R.java)
# com.cytaria.R: the old SDK's Java code uses the app's resources under its own package
for p in $(printf '%s\n' "${P[@]}" com.cytaria | sort -u | grep -vx "$PKG"); do
  mkdir -p $GEN/${p//.//}
  { echo "package $p; public final class R {"; for t in $TYPES; do echo "  public static class $t extends $PKG.R.$t {}"; done; echo "}"; } > $GEN/${p//.//}/R.java
done

# 6. Robolectric finds the resources through this file on the test class path
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
PROPS
