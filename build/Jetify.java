/*
 * Extracts a jar into a class directory, renaming references to the four listed support-library
 * classes and their nested classes to androidx names. Entries are read one at a time, and
 * directories and META-INF entries are skipped. Entries ending in .class pass through ASM's
 * ClassRemapper with the remapper built in main; every other entry is written out byte for byte.
 * Any reference under android/support/ that the table does not cover aborts the whole run. The
 * count printed at the end is the number of class files rewritten.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Minimal "Jetifier": rewrites references to the old support library in a jar to androidx and
 * extracts the result into a class directory. Run as a single-file program with ASM on the class path:
 *   java -cp asm.jar:asm-commons.jar build/Jetify.java in.jar outDir
 */
public class Jetify {
    static final String[][] MAP = {
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
        {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
        {"android/support/v4/app/FragmentTransaction", "androidx/fragment/app/FragmentTransaction"},
    };

    public static void main(String[] args) throws Exception {
        Map<String, String> map = new HashMap<>();
        // MAP rows are {old name, new name} in slash-separated internal form, which is the form
        // the remapper receives.
        for (String[] m : MAP) map.put(m[0], m[1]);
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                String n = map.get(name);
                if (n != null) return n;
                int d = name.indexOf('$');
                // A nested class is mapped by its outer prefix, e.g.
                // android/support/v4/app/Fragment$SavedState becomes
                // androidx/fragment/app/Fragment$SavedState; d > 0 ignores a name that starts with
                // '$'.
                if (d > 0 && map.containsKey(name.substring(0, d))) return map.get(name.substring(0, d)) + name.substring(d);
                // Throwing stops the run, so no rewritten class keeps a support-library reference
                // that the table misses.
                if (name.startsWith("android/support/")) throw new IllegalStateException("unmapped support class " + name);
                return name;
            }
        };
        Path out = Paths.get(args[1]);
        int n = 0;
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                // On a ZipInputStream this reads only the current entry, up to its end.
                byte[] bytes = zin.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader cr = new ClassReader(bytes);
                    // Flag 0 reuses the max stack, locals and frames as read instead of computing
                    // them, so no class hierarchy has to be loaded.
                    ClassWriter cw = new ClassWriter(0);
                    cr.accept(new ClassRemapper(cw, remapper), 0);
                    bytes = cw.toByteArray();
                    n++;
                }
                Path p = out.resolve(e.getName());
                // Creates the entry's parent folders as needed and leaves existing ones alone; the
                // write below replaces any file already at that path.
                Files.createDirectories(p.getParent());
                Files.write(p, bytes);
            }
        }
        System.out.println("jetify: " + n + " classes from " + args[0]);
    }
}
