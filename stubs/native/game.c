/* Stand-in for the game engine's native library (libgame.so) that TowerDwellers loads: it prints what
 * the engine is told through TowerDwellers' native methods. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_obvilor_towerdwellersgold_TowerDwellers_getPayInfo(JNIEnv *env, jclass cls, jint payInfo)
{
	fprintf(stderr, "engine: getPayInfo(%d)\n", (int) payInfo);
	fflush(stderr);
}

JNIEXPORT void JNICALL Java_com_obvilor_towerdwellersgold_TowerDwellers_getRealNameCallBack(JNIEnv *env, jclass cls, jint realNameResult)
{
	fprintf(stderr, "engine: getRealNameCallBack(%d)\n", (int) realNameResult);
	fflush(stderr);
}
