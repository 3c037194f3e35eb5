import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * initialize step of pom.xml (java -cp 'target/jetifier/*' build/Jetify.java AAR...): rewrites each
 * AAR that is built on the support library (vlayout) to AndroidX with the served jetifier-processor,
 * as Android's build does for such libraries, in place in target/aar-files.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        // the rewritten classes are stamped now, so that prepare.sh's copies take them over the old ones
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getNOW());
        for (String path : args) {
            File aar = new File(path);
            File out = File.createTempFile("jetified", ".aar");
            out.delete();
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
