#!/usr/bin/env bash
# process-classes step of pom.xml: gathers, for aspectj-maven-plugin to weave back into
# target/classes, the classes that the build compiled (src-included, stubs; Java and Kotlin) and
# that can hold a join point of the project's aspects: the aspects themselves (@Aspect), the
# methods marked @click.SingleClick, the Weex components (stubs/com/taobao/weex) and the X5 web
# view. The AARs' classes (target/aar-classes, copied into target/classes by prepare.sh) and the
# R classes are left out; the other classes name none of these types and so can't be matched.
set -euo pipefail
cd "$(dirname "$0")/../target"
rm -rf weave-in && mkdir weave-in
( cd aar-classes && find . -name '*.class' | sort ) > weave-aar.txt
( cd classes && find . -name '*.class' ! -name 'R.class' ! -name 'R$*' ! -name 'R2.class' ! -name 'R2$*' | sort ) | comm -23 - weave-aar.txt > weave-own.txt
( cd classes && tr '\n' '\0' < ../weave-own.txt | xargs -0 grep -l -a -E \
    'Lorg/aspectj/lang/annotation/Aspect;|Lclick/SingleClick;|com/taobao/weex/|com/brisatix/webview/view/X5WebView' ) > weave-list.txt || true
tar -C classes -cf - -T weave-list.txt | tar -C weave-in -xf -
echo "weave-in.sh: $(wc -l < weave-list.txt) of the $(wc -l < weave-own.txt) compiled classes to weave"
