#!/usr/bin/env bash
# Finds the largest set of src/main/java .java files that compiles together (with stubs/ and the
# generated R): compiles all, drops the files with errors, and again until none is left.
# Writes it to build/sources/compiled.txt and drops from the other lists the .java lines that
# are not in it. Kotlin files are left to the lists (javac does not see them); to let Java files
# that use Kotlin classes stay, put those classes (from a Maven build) in $FIXPOINT_EXTRA_CP.
# Run `bash build/prepare.sh` (and build/javac-all.sh once, for the class path) before.
set -uo pipefail
cd "$(dirname "$0")/.."
work=$(mktemp -d)
lombok=$(tr ':' '\n' < target/classpath.txt | grep '/lombok-' | head -1)
( cd src/main/java && find . -name '*.java' | sed 's|^\./||' | sort ) > $work/cand.txt
if ls build/out-reasons*.txt >/dev/null 2>&1; then
  cat build/out-reasons*.txt | cut -f1 | sort > $work/out.txt
  comm -23 $work/cand.txt $work/out.txt > $work/c && mv $work/c $work/cand.txt
fi
find stubs -name '*.java' > $work/fixed.txt
for i in $(seq 1 60); do
  sed 's|^|src/main/java/|' $work/cand.txt | cat - $work/fixed.txt > $work/args.txt
  rm -rf $work/out; mkdir $work/out
  javac -J-Xmx4g -nowarn -Xlint:none -source 8 -target 8 -Xmaxerrs 1000000 -encoding UTF-8 -XDshould-stop.ifError=FLOW \
    -cp "${FIXPOINT_EXTRA_CP:+$FIXPOINT_EXTRA_CP:}$(cat target/classpath.txt)" -processorpath "$lombok" -d $work/out @$work/args.txt > $work/log 2>&1
  rc=$?
  grep ': error:' $work/log | cut -d: -f1 | sort -u > $work/bad.txt
  nbad=$(grep -c '^src/main/java/' $work/bad.txt)
  echo "round $i: $(wc -l < $work/cand.txt) files, $nbad with errors"
  if grep -qv '^src/main/java/' $work/bad.txt; then
    echo "errors outside src/main/java (stubs or R):"; grep -v '^src/main/java/' $work/bad.txt | head; grep -A2 ': error:' $work/log | grep -v '^src/main/java/' | head -20
    exit 1
  fi
  if [ "$nbad" = 0 ]; then
    [ $rc = 0 ] && break
    echo "javac failed without naming a file:"; tail -20 $work/log; exit 1
  fi
  sed 's|^src/main/java/||' $work/bad.txt | comm -23 $work/cand.txt - > $work/c && mv $work/c $work/cand.txt
  [ $i = 60 ] && { echo "no fixed point after 60 rounds"; exit 1; }
done
{ echo "# written by build/fixpoint.sh: the .java files that compile together now"; cat $work/cand.txt; } > build/sources/compiled.txt
for f in build/sources/*.txt; do
  [ "$f" = build/sources/compiled.txt ] && continue
  grep -E '\.java$' "$f" | sort | comm -23 - $work/cand.txt > $work/drop.txt
  if [ -s $work/drop.txt ]; then
    echo "$f: dropped $(wc -l < $work/drop.txt) files that do not compile now"
    grep -vxF -f $work/drop.txt "$f" > $work/keep.txt; cp $work/keep.txt "$f"
  fi
done
echo "compiled: $(wc -l < $work/cand.txt) .java files"
rm -rf $work
