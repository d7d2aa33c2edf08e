/*
 * Stand-in for the VM's natives of the com.fenreren classes, in C over JNI, for running the
 * library on HotSpot. Load it with -agentpath:<library>: HotSpot also looks native methods up
 * in agent libraries, so no Java code has to load it.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved) {
	return JNI_OK;
}

/*
 * Walks the references that obj holds: the elements of an array of references, or the instance
 * fields of reference type of an object, its superclasses' included. Each one is stored into out
 * from index when out is not NULL. Returns index plus their number.
 */
static jint references(JNIEnv *env, jobject obj, jobjectArray out, jint index) {
	jclass classClass = (*env)->FindClass(env, "java/lang/Class");
	jclass fieldClass = (*env)->FindClass(env, "java/lang/reflect/Field");
	jmethodID getComponentType = (*env)->GetMethodID(env, classClass, "getComponentType", "()Ljava/lang/Class;");
	jmethodID isPrimitive = (*env)->GetMethodID(env, classClass, "isPrimitive", "()Z");
	jmethodID getSuperclass = (*env)->GetMethodID(env, classClass, "getSuperclass", "()Ljava/lang/Class;");
	jmethodID getDeclaredFields = (*env)->GetMethodID(env, classClass, "getDeclaredFields", "()[Ljava/lang/reflect/Field;");
	jmethodID getType = (*env)->GetMethodID(env, fieldClass, "getType", "()Ljava/lang/Class;");
	jmethodID getModifiers = (*env)->GetMethodID(env, fieldClass, "getModifiers", "()I");

	jclass c = (*env)->GetObjectClass(env, obj);
	jclass component = (*env)->CallObjectMethod(env, c, getComponentType);
	if (component != NULL) {
		if ((*env)->CallBooleanMethod(env, component, isPrimitive)) {
			return index;
		}
		jsize length = (*env)->GetArrayLength(env, obj);
		for (jsize i = 0; i < length; i++, index++) {
			if (out != NULL) {
				jobject element = (*env)->GetObjectArrayElement(env, obj, i);
				(*env)->SetObjectArrayElement(env, out, index, element);
				(*env)->DeleteLocalRef(env, element);
			}
		}
		return index;
	}
	for (; c != NULL; c = (*env)->CallObjectMethod(env, c, getSuperclass)) {
		jobjectArray fields = (*env)->CallObjectMethod(env, c, getDeclaredFields);
		jsize nbFields = (*env)->GetArrayLength(env, fields);
		for (jsize i = 0; i < nbFields; i++) {
			jobject field = (*env)->GetObjectArrayElement(env, fields, i);
			jclass type = (*env)->CallObjectMethod(env, field, getType);
			/* 0x8 is Modifier.STATIC */
			if (((*env)->CallIntMethod(env, field, getModifiers) & 0x8) == 0
					&& !(*env)->CallBooleanMethod(env, type, isPrimitive)) {
				if (out != NULL) {
					jobject value = (*env)->GetObjectField(env, obj, (*env)->FromReflectedField(env, field));
					(*env)->SetObjectArrayElement(env, out, index, value);
					(*env)->DeleteLocalRef(env, value);
				}
				index++;
			}
			(*env)->DeleteLocalRef(env, type);
			(*env)->DeleteLocalRef(env, field);
		}
		(*env)->DeleteLocalRef(env, fields);
	}
	return index;
}

JNIEXPORT jobject JNICALL Java_com_fenreren_tools_ArrayTools_createNewArrayFromType(JNIEnv *env, jclass caller, jclass clazz, jint size) {
	jclass classClass = (*env)->FindClass(env, "java/lang/Class");
	jmethodID getComponentType = (*env)->GetMethodID(env, classClass, "getComponentType", "()Ljava/lang/Class;");
	jclass component = (*env)->CallObjectMethod(env, clazz, getComponentType);
	return (*env)->NewObjectArray(env, size, component, NULL);
}

JNIEXPORT jint JNICALL Java_com_fenreren_cldc_support_ObjectGraphBrowser_getNbChildrenReferences(JNIEnv *env, jclass caller, jobject obj) {
	return references(env, obj, NULL, 0);
}

JNIEXPORT jint JNICALL Java_com_fenreren_cldc_support_ObjectGraphBrowser_fillArrayWithChildrenReferences(JNIEnv *env, jclass caller, jobject obj, jobjectArray refArray, jint startAtIndex) {
	return references(env, obj, refArray, startAtIndex);
}
