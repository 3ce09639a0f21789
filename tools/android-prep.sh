#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, phase generate-sources).
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath, in
#     dependency order) into target/aars/<artifactId-version>/;
#     (jetifying those that still name the old support library, see Jetify.java);
#  2. merges their classes.jar (and libs/*.jar) into target/classes (main/runtime AARs) or
#     target/test-classes (test-only AARs), so they are on every class path Maven builds;
#  3. links src/main/res and every AAR's res/ with aapt v1 into target/resources.ap_ (binary
#     resources for Robolectric) and R.java for the app package, the printer library package
#     and every AAR package that has resources;
#  4. makes target/src-main, the tree that is compiled: links to every file of src/main/java and
#     stubs/java but those that build-excludes.txt names (one path a line, # comments;
#     NO_EXCLUDES=1 compiles them all).
set -euo pipefail
BASE=$1                 # ${project.basedir}
OUT=$2                  # ${project.build.directory}
APP_RES=$BASE/src/main/res
LIB_RES=$BASE/src/lib/res
LIB_PKGS=com.ralrevel.printerlibrary
MANIFEST=$BASE/src/main/AndroidManifest.xml
ASSETS=$BASE/src/main/assets
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v unzip >/dev/null || { echo "android-prep: unzip not found (apt-get install -y unzip)" >&2; exit 1; }
command -v "$AAPT" >/dev/null || { echo "android-prep: aapt not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-prep: $FW missing (apt-get install -y android-framework-res)" >&2; exit 1; }

# AARs are built with aapt2; rewrite the two aapt2-only forms these AARs use in their values:
#  <id name="x"/>  (lifecycle 2.3, savedstate 1.1)      -> <item type="id" name="x"/>
#  <attr format=".." name="android:x"/> inside a declare-styleable (constraintlayout 2.0) -> no format
#  "@id/x" naming an id that is only declared further down (material 1.4 layouts)  -> "@+id/x"
aapt2_to_aapt1() {
  local f
  find "$1/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      "$f"
  done
}

# unpack LIST CLASSES_DIR -> prints the unpacked dirs, in list order
unpack() {
  local list=$1 classes=$2 aar d j
  mkdir -p "$classes"
  [ -s "$list" ] || return 0
  local IFS=:
  for aar in $(cat "$list"); do
    [ -n "$aar" ] || continue
    d=$OUT/aars/$(basename "$aar" .aar)
    if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      # an AAR outside AndroidX whose classes still name the old support library: jetify it
      case $aar in */androidx/*) ;; *)
        if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -a 'android/support/' >/dev/null; then
          java -cp "$OUT/jetifier/*" "$BASE/tools/Jetify.java" "$aar" "$d.jetified.aar" 2>/dev/null
          rm -rf "$d"; mkdir -p "$d"
          unzip -qo "$d.jetified.aar" -d "$d"
        fi ;;
      esac
      aapt2_to_aapt1 "$d"
      touch "$d/.unpacked"
    fi
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$classes"; fi
    for j in "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi
    done
    echo "$d"
  done
}

mapfile -t MAIN_AARS < <(unpack "$OUT/aars/main.list" "$OUT/classes")
unpack "$OUT/aars/test.list" "$OUT/test-classes" >/dev/null

RES_ARGS=(-S "$APP_RES")
[ -d "$LIB_RES" ] && RES_ARGS+=(-S "$LIB_RES")
declare -A AAR_RTXT=()   # package -> R.txt files of the AARs with that package
for d in "${MAIN_AARS[@]}"; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  # an AAR whose R.txt lists symbols has code that reads its own <package>.R
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    AAR_RTXT[$pkg]="${AAR_RTXT[$pkg]:-} $d/R.txt"
  fi
done
ASSET_ARGS=()
[ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")

GEN=$OUT/generated-sources/aapt
rm -rf "$GEN" "$OUT/aapt-symbols"; mkdir -p "$GEN" "$OUT/aapt-symbols"
# One link: resources.ap_ (binary resources), R.java for the app and for the library packages
# (all resources, final ids), R.txt with every symbol.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" --extra-packages "$LIB_PKGS" --output-text-symbols "$OUT/aapt-symbols" \
  -F "$OUT/resources.ap_"

# R.java for each AAR package, holding only the symbols of its own R.txt (as the Android Gradle
# plugin does), with the ids of this link; --extra-packages for all of them would write ~60 MB of
# Java.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
for pkg in "${!AAR_RTXT[@]}"; do
  case " $APP_PKG ${LIB_PKGS//:/ } " in *" $pkg "*) continue ;; esac   # those have the full R
  dir=$GEN/${pkg//.//}; mkdir -p "$dir"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    NR == FNR { line[$2 " " $3] = $0; next }            # the link'"'"'s R.txt: type name -> line
    !(($2 " " $3) in line) || seen[$2 " " $3]++ { next }
    {
      n = split(line[$2 " " $3], f, " ")
      if (!(f[2] in types)) { types[f[2]] = 1; order[++ntypes] = f[2] }
      if (f[1] == "int[]") {
        v = ""; for (i = 5; i < n; i++) v = v f[i]
        body[f[2]] = body[f[2]] "    public static final int[] " f[3] " = { " v " };\n"
      } else {
        body[f[2]] = body[f[2]] "    public static final int " f[3] " = " f[4] ";\n"
      }
    }
    END {
      printf "/* Generated by android-prep.sh from R.txt. */\npackage %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= ntypes; i++)
        printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }' "$OUT/aapt-symbols/R.txt" ${AAR_RTXT[$pkg]} > "$dir/R.java"
done

# The compiled tree: symbolic links, less the excluded files.
SRC=$OUT/src-main
rm -rf "$SRC"; mkdir -p "$SRC"
for root in "$BASE/src/main/java" "$BASE/stubs/java"; do
  [ -d "$root" ] && cp -rs "$root/." "$SRC/"
done
if [ -f "$BASE/build-excludes.txt" ] && [ -z "${NO_EXCLUDES:-}" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/build-excludes.txt" | while read -r f; do
    [ -n "$f" ] || continue
    f=${f#src/main/java/}; f=${f#stubs/java/}
    rm -f "$SRC/$f"
  done
fi
