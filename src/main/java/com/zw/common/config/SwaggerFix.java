/*
 * Changes how springfox builds swagger parameters, at class load time, by generating bytecode with
 * Spring's repackaged ASM. For each entry of SerializableParameterFactories.factory it defines, in
 * springfox's own class loader, a Tmp subclass of the matching io.swagger parameter type. It also
 * defines a Tmp copy of the factory class whose create builds that subclass, then swaps the static
 * final map for one holding the new factories. The map is replaced only after every class is
 * defined, so a failure midway leaves springfox's factories in use and is only logged.
 */
package com.zw.common.config;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.slf4j.LoggerFactory;
import org.springframework.asm.ClassReader;
import org.springframework.asm.ClassVisitor;
import org.springframework.asm.ClassWriter;
import org.springframework.asm.Label;
import org.springframework.asm.MethodVisitor;
import org.springframework.asm.Opcodes;
import org.springframework.asm.Type;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.service.Parameter;
import springfox.documentation.swagger2.mappers.SerializableParameterFactories;

/**
 * 为swagger的各个参数类型生成带"Tmp"后缀的子类，其setExample会把空字符串转为null，
 * 并通过反射把SerializableParameterFactories.factory替换为创建这些子类的工厂。
 */
@Configuration
public class SwaggerFix {
    
    /**
     * Suffix for both generated parameter subclasses and copied factory classes; it is also the
     * marker probed to detect an earlier run.
     */
    private static final String CUSTOM_POSTFIX = "Tmp";
    
    static {
        // 类加载时执行一次，早于springfox生成文档
        try {
            init();
        } catch (Exception e) {
            // Any reflective or bytecode failure only logs a warning, and documentation keeps
            // using springfox's factories.
            LoggerFactory.getLogger(SwaggerFix.class).warn("替换swagger参数工厂失败", e);
        }
    }
    
    private static void init() throws Exception {
        ClassLoader classLoader = SerializableParameterFactories.class.getClassLoader();
        // The three-argument defineClass takes the class name from the bytecode; calling it on
        // springfox's loader lets the new classes resolve swagger and springfox types and share
        // the runtime package of the classes they copy.
        Method def = ClassLoader.class.getDeclaredMethod("defineClass", byte[].class, int.class, int.class);
        def.setAccessible(true);
        
        // 通过反射测试新类是否存在
        boolean checked = false;
        Map<String, Object> newFactories = new HashMap<>(8);
        for (Map.Entry<String, ?> entry : SerializableParameterFactories.factory.entrySet()) {
            String key = entry.getKey();
            Class<?> aClass = entry.getValue().getClass();
            Method create = aClass.getDeclaredMethod("create", Parameter.class);
            
            // A key query gives QueryParameter, so the generated subclass is
            // io.swagger.models.parameters.QueryParameterTmp.
            String typeName = key.substring(0, 1).toUpperCase() + key.substring(1) + "Parameter";
            String fullName = "io.swagger.models.parameters." + typeName;
            // Only the first entry is probed: if its Tmp class already loads, the classes exist
            // and the method returns unchanged; a missing class stops probing for the rest.
            if (!checked) {
                try {
                    Class<?> c = Class.forName(fullName + CUSTOM_POSTFIX);
                    if (c != null) {
                        return;
                    }
                } catch (ClassNotFoundException e) {
                    checked = true;
                }
            }
            
            // The parameter subclass is defined first because the rewritten create in the factory
            // copy refers to it.
            byte[] parameterCode = newTmpParameterClass(fullName);
            def.invoke(classLoader, parameterCode, 0, parameterCode.length);
            
            byte[] factoryCode = changeClassAndMethod(create, InvokeTmpConstructorVisitor::new);
            def.invoke(classLoader, factoryCode, 0, factoryCode.length);
            
            // The factory copy keeps the copied class's constructors, so its no-arg constructor is
            // opened and its instance stored under the same key.
            Constructor<?> constructor = classLoader.loadClass(aClass.getTypeName() + CUSTOM_POSTFIX).getDeclaredConstructor();
            constructor.setAccessible(true);
            newFactories.put(key, constructor.newInstance());
        }
        
        // 覆盖 SerializableParameterFactories.factory（临时去掉final修饰）
        Field field = SerializableParameterFactories.class.getDeclaredField("factory");
        // JDK 12起getDeclaredField过滤了modifiers，改用getDeclaredFields0查找
        Method getDeclaredFields0 = Class.class.getDeclaredMethod("getDeclaredFields0", boolean.class);
        getDeclaredFields0.setAccessible(true);
        // Fields are listed unfiltered here so the modifiers field of Field can be reached.
        Field modifiersField = Arrays.stream((Field[]) getDeclaredFields0.invoke(Field.class, false))
                .filter(f -> "modifiers".equals(f.getName()))
                .findFirst()
                .orElseThrow(NoSuchFieldException::new);
        modifiersField.setAccessible(true);
        // Field.set refuses a static final field, so FINAL is cleared on this Field object before
        // it is opened and written, then restored.
        modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
        field.setAccessible(true);
        field.set(null, newFactories);
        modifiersField.setInt(field, field.getModifiers() | Modifier.FINAL);
    }
    
    /**
     * Loads the class file as a resource beside the class, named by the part after the last dot;
     * an I/O failure becomes IllegalStateException.
     */
    private static ClassReader getClassReader(Class<?> theClass) {
        String typeName = theClass.getTypeName();
        String classPath = typeName.substring(typeName.lastIndexOf(".") + 1) + ".class";
        try {
            return new ClassReader(theClass.getResourceAsStream(classPath));
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }
    
    private static byte[] newTmpParameterClass(String typeName) {
        // 生成自定义类
        ClassWriter cw = new ClassWriter(0);
        // With flag 0 the writer computes neither frames nor stack sizes, so both are written by
        // hand below and must match the instructions exactly.
        String path = typeName.replace('.', '/');
        String pathTmp = path + CUSTOM_POSTFIX;
        String pathString = "java/lang/String";
        
        // Public Java 8 class, named with the Tmp suffix and extending the parameter type, whose
        // no-arg constructor only calls super().
        cw.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, pathTmp, null, path, null);
        {
            MethodVisitor init = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
            init.visitCode();
            {
                Label label0 = new Label();
                init.visitLabel(label0);
                init.visitVarInsn(Opcodes.ALOAD, 0);
                init.visitMethodInsn(Opcodes.INVOKESPECIAL, path, "<init>", "()V", false);
                init.visitInsn(Opcodes.RETURN);
                Label label1 = new Label();
                init.visitLabel(label1);
                init.visitMaxs(1, 1);
            }
            init.visitEnd();
        }
        
        // 重写setExample：空字符串转为null
        {
            // Emits this.example = "".equals(value) ? null : value, so a null argument also stores
            // null; the inherited example field is written directly rather than through the
            // superclass setter.
            MethodVisitor setExample = cw.visitMethod(Opcodes.ACC_PUBLIC, "setExample", "(Ljava/lang/String;)V", null,
                    null);
            setExample.visitCode();
            {
                Label label0 = new Label();
                setExample.visitLabel(label0);
                setExample.visitVarInsn(Opcodes.ALOAD, 0);
                setExample.visitLdcInsn("");
                setExample.visitVarInsn(Opcodes.ALOAD, 1);
                setExample.visitMethodInsn(Opcodes.INVOKEVIRTUAL, pathString, "equals",
                        "(Ljava/lang/Object;)Z", false);
                Label label1 = new Label();
                setExample.visitJumpInsn(Opcodes.IFEQ, label1);
                setExample.visitInsn(Opcodes.ACONST_NULL);
                Label label2 = new Label();
                setExample.visitJumpInsn(Opcodes.GOTO, label2);
                setExample.visitLabel(label1);
                // At label1 the stack still holds this, pushed before the comparison; at label2 it
                // holds this plus the chosen String. Max stack 3 covers this, the empty literal
                // and the argument.
                setExample.visitFrame(Opcodes.F_SAME1, 0, null, 1, new String[]{pathTmp});
                setExample.visitVarInsn(Opcodes.ALOAD, 1);
                setExample.visitLabel(label2);
                setExample.visitFrame(Opcodes.F_FULL, 2, new String[]{pathTmp, pathString}, 2,
                        new String[]{pathTmp, pathString});
                setExample.visitFieldInsn(Opcodes.PUTFIELD, pathTmp, "example", "Ljava/lang/String;");
                setExample.visitInsn(Opcodes.RETURN);
                Label label3 = new Label();
                setExample.visitLabel(label3);
                setExample.visitMaxs(3, 3);
            }
            setExample.visitEnd();
        }
        
        cw.visitEnd();
        return cw.toByteArray();
    }
    
    /**
     * Passing the reader to the writer lets untouched methods be copied as they are; flag 0 keeps
     * the existing frames and sizes, which stay valid because the rewrite only swaps type names.
     */
    private static byte[] changeClassAndMethod(Method method, Function<MethodVisitor, MethodVisitor> replacer) {
        ClassReader cr = getClassReader(method.getDeclaringClass());
        ClassWriter cw = new ClassWriter(cr, 0);
        cr.accept(new MethodReplacer(cw, method.getName(), Type.getMethodDescriptor(method), replacer), 0);
        return cw.toByteArray();
    }
    
    /**
     * Copies a class under its name plus Tmp, leaving superclass and interfaces as they are, and
     * routes the method matching both name and descriptor through the replacer.
     */
    private static class MethodReplacer extends ClassVisitor {
        
        private final String hotMethodName;
        
        private final String hotMethodDesc;
        
        private final Function<MethodVisitor, MethodVisitor> replacer;
        
        MethodReplacer(ClassWriter cw, String name, String methodDescriptor,
                Function<MethodVisitor, MethodVisitor> replacer) {
            super(Opcodes.ASM5, cw);
            hotMethodName = name;
            hotMethodDesc = methodDescriptor;
            this.replacer = replacer;
        }
        
        @Override
        public void visit(int ver, int access, String name, String signature, String superName, String[] interfaces) {
            super.visit(ver, access, name + CUSTOM_POSTFIX, signature, superName, interfaces);
        }
        
        @Override
        public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
            MethodVisitor writer = super.visitMethod(access, name, desc, signature, exceptions);
            // Both must match, so overloads of create are copied unchanged.
            if (name.equals(hotMethodName) && desc.equals(hotMethodDesc)) {
                return replacer.apply(writer);
            }
            return writer;
        }
        
    }
    
    /**
     * Redirects object creation inside create: NEW gets the Tmp type, and any call with descriptor
     * ()V, such as the constructor call after NEW, gets the Tmp owner.
     */
    private static class InvokeTmpConstructorVisitor extends MethodVisitor {
        
        InvokeTmpConstructorVisitor(MethodVisitor writer) {
            super(Opcodes.ASM5, writer);
        }
        
        @Override
        public void visitTypeInsn(int opcode, String type) {
            String newType = Opcodes.NEW == opcode ? type + CUSTOM_POSTFIX : type;
            super.visitTypeInsn(Opcodes.NEW, newType);
        }
        
        @Override
        public void visitMethodInsn(int opcode, String owner, String name, String descriptor, boolean isInterface) {
            String newOwner = "()V".equals(descriptor) ? owner + CUSTOM_POSTFIX : owner;
            super.visitMethodInsn(opcode, newOwner, name, descriptor, isInterface);
        }
        
    }
    
}
