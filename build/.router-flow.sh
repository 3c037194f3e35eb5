#!/usr/bin/env bash
# Compiles every .java file of src/main/java (in or out of the build) and stubs/ (R: target/r-classes)
# with the libraries on the class path, and writes javac's errors to $JAVAC_LOG
# (default target/javac-all.log):
# the way to see what the first commit still lacks. Run `mvn -q generate-sources` once before.
# Usage: build/javac-all.sh [dir-or-file ...]   (default: src/main/java)
# JAVAC_EXTRA_CP: more class path ahead (e.g. the Kotlin classes of a Maven build: javac sees no .kt).
set -uo pipefail
cd "$(dirname "$0")/.."
if [ ! -s target/classpath.txt ] || [ pom.xml -nt target/classpath.txt ]; then
  mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/classpath-all.txt >/dev/null
  { echo -n "target/aar-classes:target/r-classes:"; tr ':' '\n' < target/classpath-all.txt | grep -v '\.aar$' | paste -sd:; } > target/classpath.txt
fi
lombok=$(tr ':' '\n' < target/classpath.txt | grep '/lombok-' | head -1)
out=${JAVAC_OUT:-$(mktemp -d)}
{ find "${@:-src/main/java}" stubs -name '*.java' 2>/dev/null; } > "$out.files"
javac -J-Xmx4g -nowarn -Xlint:none -XDshould-stop.ifError=FLOW -source 8 -target 8 -Xmaxerrs 1000000 -encoding UTF-8 \
  -cp "${JAVAC_EXTRA_CP:+$JAVAC_EXTRA_CP:}$(cat target/classpath.txt)" -processorpath "$lombok" -d "$out" @"$out.files" > "${JAVAC_LOG:=target/javac-all.log}" 2>&1
echo "errors: $(grep -c ': error:' "$JAVAC_LOG") in $(grep ': error:' "$JAVAC_LOG" | cut -d: -f1 | sort -u | wc -l) files ($JAVAC_LOG)"
rm -rf "$out" "$out.files"
