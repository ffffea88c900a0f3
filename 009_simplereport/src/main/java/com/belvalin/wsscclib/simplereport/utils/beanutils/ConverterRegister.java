/*
 * Registers converters in the static ConvertUtils registry, which BeanUtils.populate uses. Each
 * map key is either a Converter instance or a converter class name, instantiated through its
 * no-argument constructor. Each map value is either a Class or a class name, and primitive names
 * are resolved through a lookup table. All registration happens inside the constructor.
 */
package com.belvalin.wsscclib.simplereport.utils.beanutils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConverterRegister {
    protected Log log = LogFactory.getLog(ConverterRegister.class);

    /**
     * Class.forName cannot load primitive names such as "int", so those names are resolved here
     * instead.
     */
    static Map primitiveTypeMap = new HashMap();

    static {
        primitiveTypeMap.put(boolean.class.getName(), boolean.class);
        primitiveTypeMap.put(byte.class.getName(), byte.class);
        primitiveTypeMap.put(short.class.getName(), short.class);
        primitiveTypeMap.put(char.class.getName(), char.class);
        primitiveTypeMap.put(int.class.getName(), int.class);
        primitiveTypeMap.put(long.class.getName(), long.class);
        primitiveTypeMap.put(float.class.getName(), float.class);
        primitiveTypeMap.put(double.class.getName(), double.class);
    }

    public ConverterRegister(Map converters) {
        if (converters == null) {
            return;
        }
        Map.Entry entry = null;
        // The try surrounds the whole loop, so the first failing entry is logged and every entry
        // after it is left unregistered.
        try {
            Iterator itr = converters.entrySet().iterator();
            while (itr.hasNext()) {
                entry = (Map.Entry) itr.next();
                register(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            log.error("error occur when register converter:[" + entry.getValue() + ","
                + entry.getKey().getClass() + "]");
            log.error(e);
        }
    }

    @SuppressWarnings({"ClassNewInstance"})
    private static void register(Object objConverter, Object objClazz) throws Exception {
        Converter converter = null;
        if (objConverter instanceof String) {
            converter = (Converter) Class.forName((String) objConverter).newInstance();
        } else {
            converter = (Converter) objConverter;
        }
        Class clazz = null;
        if (objClazz instanceof String) {
            // Example: "int" maps to int.class, while "java.lang.Integer" is loaded by name.
            if (primitiveTypeMap.containsKey(objClazz)) {
                clazz = (Class) primitiveTypeMap.get(objClazz);
            } else {
                clazz = Class.forName((String) objClazz);
            }
        } else {
            clazz = (Class) objClazz;
        }
        ConvertUtils.register(converter, clazz);
    }
}
