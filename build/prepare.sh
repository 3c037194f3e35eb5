#!/usr/bin/env bash
# generate-sources step of pom.xml (run from the project's root by Maven, or by hand).
# 1. unpacks the AARs (target/aar-files, copied there by Maven) to target/aars and puts the
#    classes of each classes.jar into target/aar-classes and target/classes;
# 2. copies the first-commit files listed in build/sources/*.txt to target/src-included,
#    the set that the build compiles (a file leaves the set when its line is taken out);
# 3. runs Debian's aapt over src/main/res and the AARs' res: R for the app, for every R package
#    that the code imports (build/r-packages.txt) and for every AAR, plus target/resources.ap_,
#    which Robolectric loads (target/test-classes/com/android/tools/test_config.properties);
#    R is compiled to target/r-classes and copied into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes $T/src-included $T/generated-sources/r $T/test-classes/com/android/tools

# 1. AAR classes
for aar in $T/aar-files/*.aar; do
  [ -f "$aar" ] || continue
  d=$T/aars/$(basename "$aar" .aar)
  if [ ! -f "$d/.from-aar" ] || [ "$aar" -nt "$d/.from-aar" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'assets/*' -d "$d" 2>/dev/null || true
    [ -d "$d/res" ] && python3 build/aar_res.py "$d/res"
    touch "$d/.from-aar"
  fi
done
for jar in $T/aars/*/classes.jar; do
  [ -f "$jar" ] || continue
  stamp="$(dirname "$jar")/.in-aar-classes"
  if [ ! -f "$stamp" ] || [ "$jar" -nt "$stamp" ]; then
    unzip -qo "$jar" -x 'META-INF/*' -d $T/aar-classes 2>/dev/null || [ $? -eq 11 ]
    touch "$stamp"
  fi
  # Kotlin finds top-level functions (e.g. lifecycleScope) through the jars' .kotlin_module files
  [ -f "$(dirname "$jar")/.kotlin-module" ] || { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d $T/aar-classes 2>/dev/null || true; touch "$(dirname "$jar")/.kotlin-module"; }
done
[ -d $T/aar-classes ] && cp -ru $T/aar-classes/. $T/classes/

# 2. the compiled set
list=$T/sources.txt
cat build/sources/*.txt 2>/dev/null | sed -e 's/#.*//' -e 's/[[:space:]]*$//' | grep -v '^$' | sort -u > $list || true
( cd $T/src-included && find . -type f | sed 's|^\./||' | sort ) > $T/present.txt
comm -13 $list $T/present.txt | while read -r f; do rm -f "$T/src-included/$f"; done
while read -r f; do
  if [ ! -f "src/main/java/$f" ]; then echo "prepare.sh: listed file missing: $f" >&2; continue; fi
  if [ ! -f "$T/src-included/$f" ] || [ "src/main/java/$f" -nt "$T/src-included/$f" ]; then
    mkdir -p "$(dirname "$T/src-included/$f")"
    cp -p "src/main/java/$f" "$T/src-included/$f"
  fi
done < $list

# 3. resources
if ! command -v aapt >/dev/null; then
  echo "prepare.sh: aapt is missing (apt-get install aapt android-framework-res)" >&2; exit 1
fi
args=(-S src/main/res)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
pkgs=()
for d in $T/aars/*/; do
  # the support library 28 holds the same resources as androidx under older definitions
  case "$d" in $T/aars/com.android.support.*) ;; *) [ -d "$d/res" ] && args+=(-S "$d/res");; esac
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')")
  fi
done
while read -r p; do [ -n "$p" ] && pkgs+=("$p"); done < <(sed -e 's/#.*//' -e 's/[[:space:]]//g' build/r-packages.txt)
# a package whose R.java the first commit holds (and the build compiles) keeps that R
own=$(grep -E '(^|/)R\.java$' $list | sed -e 's|/R\.java$||' -e 's|/|.|g' || true)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vxF -e com.brisatix.rennevel $(for p in $own; do echo "-e $p"; done) | paste -sd: -)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" -I "$FRAMEWORK" \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# aapt writes long javadoc into every R (about 3 MB each); without it javac needs far less memory
find $T/generated-sources/r -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +
for p in $own; do rm -f "$T/generated-sources/r/${p//.//}/R.java"; done
# ButterKnife's R2 (what its Gradle plugin makes): a copy of R for each package whose R2 the code imports
for p in $(grep -rhoE '^import [a-z0-9_.]+\.R2;' src/main/java | sed -e 's/^import //' -e 's/\.R2;$//' | sort -u); do
  d=$T/generated-sources/r/${p//.//}
  [ -f "$d/R.java" ] && sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done

# R is compiled here, once for each change of the resources (about 170 packages' R, each holding
# every resource), and put on the class path as classes: javac inlines their constants all the same
find $T/generated-sources/r -name '*.java' | sort > $T/r-sources.txt
rhash=$(cat $T/r-sources.txt | xargs cat | md5sum | cut -d' ' -f1)
if [ "$(cat $T/r-classes.md5 2>/dev/null)" != "$rhash" ]; then
  rm -rf $T/r-classes && mkdir -p $T/r-classes
  javac -J-Xmx3g -nowarn -source 8 -target 8 -encoding UTF-8 -d $T/r-classes @$T/r-sources.txt
  echo "$rhash" > $T/r-classes.md5
fi
cp -r $T/r-classes/. $T/classes/

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.brisatix.rennevel
EOF
