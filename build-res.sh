#!/usr/bin/env bash
# Android resource step for a Maven-only build, aapt2 edition (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied every AAR to target/aar/).
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes -> on compile + test class paths
#  2. turns the hand-written app R.java into an aapt2 --stable-ids file (+ ids.xml, so ids used only in code exist)
#  3. aapt2 compile: app res, the generated ids.xml and every AAR's res -> one flat zip each
#  4. aapt2 link: -> target/app.ap_ (what Robolectric loads) + R.java for every library package
#  5. drops aapt2's R for the app package (the hand-written one is compiled) after checking the numbers agree
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=$B/target
APP_PKG=com.jalmetec.tezongfu
APP_R=$B/src/main/java/${APP_PKG//.//}/R.java
EXTRA_PKGS=com.jalmetec.madp.framework:com.jalmetec.madp.container:com.jalmetec.madp.network:com.jalmetec.madp.upgrade:com.belnetro.sdk.mp:com.belnevex.imageloader
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
G=$T/gen-res

rm -rf "$T/aarx" "$G" "$T/generated-sources/r"
mkdir -p "$T/aarx" "$G/pin/values" "$G/flat" "$T/generated-sources/r" "$T/classes"

# 1. unpack AARs (unzip is much faster than a JVM per `jar xf`; jar is the fallback)
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
LIB_RES=(); PKGS=$EXTRA_PKGS
for a in "$T"/aar/*.aar; do
  n=$(basename "$a" .aar); d=$T/aarx/$n; mkdir -p "$d"; x "$a" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then x "$j" "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then LIB_RES+=("$n"); fi
  # a library needs its R class only if it has symbols (R.txt is non-empty)
  if [ -s "$d/R.txt" ]; then PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"

# R.java -> "type name value" per int field (styleable skipped: not a resource type)
r_fields() {
  awk 'match($0, /static final class [A-Za-z_]+/) { t = substr($0, RSTART+19, RLENGTH-19); next }
       t != "styleable" && match($0, /static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+)/) {
         s = substr($0, RSTART+17, RLENGTH-17); gsub(/ /, "", s); split(s, a, "=")
         v = (a[2] ~ /^0x/) ? tolower(a[2]) : sprintf("0x%08x", a[2]); print t, a[1], v }' "$1"
}
# R.java -> "styleable name value" for the int[] arrays (values joined by ",") and the index constants
r_styleables() {
  perl -0777 -ne 's{/\*.*?\*/}{}gs; if (/class styleable \{(.*?)\n\s*(?:private styleable|\}\s*\n)/s) { my $b = $1;
    while ($b =~ /int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}/g) { my ($n, $v) = ($1, lc $2); $v =~ s/\s+//g; $v =~ s/,$//; print "styleable[] $n $v\n" }
    while ($b =~ /static final int\s+(\w+)\s*=\s*(\d+)/g) { print "styleable $1 $2\n" } }' "$1"
}

# 2. stable ids: R field names are mangled ('.' -> '_'); take the real names of dotted resources from the res XML
grep -rhoE 'name="[^"]+\.[^"]+"' "$B/src/main/res"/values* "$T"/aarx/*/res/values* 2>/dev/null \
  | sed 's/name="//;s/"$//' | sort -u > "$G/dotted-names.txt" || true
r_fields "$APP_R" > "$G/app-r.txt"
awk -v pkg="$APP_PKG" -v ids="$G/pin/values/ids.xml" '
  BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" > ids }
  FNR == NR { m = $0; gsub(/\./, "_", m); real[m] = $0; next }
  { n = ($2 in real) ? real[$2] : $2
    printf "%s:%s/%s = %s\n", pkg, $1, n, $3
    if ($1 == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", n > ids }
  END { print "</resources>" > ids }' "$G/dotted-names.txt" "$G/app-r.txt" > "$G/stable-ids.txt"

# 3. compile each res dir on its own (aapt2 takes the AAR syntax as is: no patching)
"$AAPT2" compile --dir "$G/pin" -o "$G/flat/0-pin.zip"
"$AAPT2" compile --dir "$B/src/main/res" -o "$G/flat/app.zip"
OVERLAYS=()
for n in "${LIB_RES[@]}"; do
  "$AAPT2" compile --dir "$T/aarx/$n/res" -o "$G/flat/$n.zip"; OVERLAYS+=(-R "$G/flat/$n.zip")
done

# 4. link. With -R the LAST definition of a resource wins: libraries first, the app last.
#    Names in stable-ids.txt that no res defines yet are ignored, and their numbers stay reserved.
#    src/main/assets goes into the apk too: Robolectric's binary mode reads assets from there.
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
"$AAPT2" link --manifest "$B/src/main/AndroidManifest.xml" -I "$FW" --auto-add-overlay "${ASSETS[@]}" \
  "${OVERLAYS[@]}" -R "$G/flat/0-pin.zip" -R "$G/flat/app.zip" \
  --stable-ids "$G/stable-ids.txt" --emit-ids "$G/emitted-ids.txt" \
  --java "$T/generated-sources/r" --extra-packages "$PKGS" -o "$T/app.ap_"

# 5. the app's own R stays hand-written: check aapt2 agrees, then drop aapt2's copy
GEN_APP_R=$T/generated-sources/r/${APP_PKG//.//}/R.java
{ r_fields "$APP_R"; r_styleables "$APP_R"; } | sort > "$G/hand-r.txt"
{ r_fields "$GEN_APP_R"; r_styleables "$GEN_APP_R"; } | sort > "$G/aapt-r.txt"
# same name, other value -> error; name only in the hand-written R -> resource not written yet (note only)
awk 'FNR == NR { gen[$1 " " $2] = $3; next }
     { k = $1 " " $2; if (!(k in gen)) print "missing " $0; else if (gen[k] != $3) print "MISMATCH " $0 " aapt2=" gen[k] }' \
  "$G/aapt-r.txt" "$G/hand-r.txt" > "$G/r-diff.txt"
if grep -q '^MISMATCH' "$G/r-diff.txt"; then
  echo "build-res.sh: hand-written R disagrees with aapt2 for:" >&2; grep '^MISMATCH' "$G/r-diff.txt" >&2; exit 1
fi
m=$(grep -c '^missing' "$G/r-diff.txt" || true)
rm "$GEN_APP_R"
echo "build-res.sh: app.ap_ built (aapt2), R for ${PKGS//:/ }; $m R fields not in res yet (target/gen-res/r-diff.txt)"
