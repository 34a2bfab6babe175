/*
 * Finds classes in the app's dex code that implement a given interface: loadClassesByPrefix loads
 * every class whose name matches a pattern, and findImplementations keeps those assignable to the
 * interface.
 */
package com.jalmetec.madp.framework.inter;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Pattern;

public class ClassUtils {
    /**
     * The try wraps the whole loop, so a failure to open the file, find a class or run its static
     * initializer ends the scan and returns what was loaded so far.
     */
    private static ArrayList<Class> loadClassesByPrefix(String sourceApk, String className) {
        ArrayList<Class> classes = new ArrayList<>();

        try {
            DexFile dexFile = new DexFile(sourceApk);
            Enumeration<String> iterator = dexFile.entries();

            while(iterator.hasMoreElements()) {
                String entry = iterator.nextElement();

                // The prefix enters the regex as is, so its dots match any character;
                // com.jalmetec.madp.network.init.RpcInit matches the prefix com.jalmetec.madp
                // because it ends in Init.
                String findClassName = "^" + className + ".*.*Init$";
                boolean match = Pattern.matches(findClassName, entry);
                if(match){
                    Class entryClass = Class.forName(entry);
                    classes.add(entryClass);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (ExceptionInInitializerError e) {
            e.printStackTrace();
        }
        return classes;
    }

    public static ArrayList<Class> findImplementations(Class interfaceClass, String packageCodePath, String packageName) {
        ArrayList<Class> classes = new ArrayList<>();

        if (!interfaceClass.isInterface()) {
            return classes;
        }

        try {


            ArrayList<Class> loadClassesList=loadClassesByPrefix(packageCodePath,packageName);
            for (int i = 0; i <loadClassesList.size() ; i++) {
                if (interfaceClass.isAssignableFrom(loadClassesList.get(i)) && !interfaceClass.equals(loadClassesList.get(i))) {
                    classes.add(loadClassesList.get(i));
                }
            }
        } catch (Exception e) {
            System.out.println("出现异常");
        }
        return classes;

    }
}
