/* Stand-in for the game engine's native library (libgame.so) that TowerDwellers loads: it prints what
 * the engine is told through TowerDwellers' native methods. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_obvilor_towerdwellersgold_TowerDwellers_getPayInfo(JNIEnv *env, jclass cls, jint payInfo)
{
	printf("engine: getPayInfo(%d)\n", (int) payInfo);
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_obvilor_towerdwellersgold_TowerDwellers_getRealNameCallBack(JNIEnv *env, jclass cls, jint realNameResult)
{
	printf("engine: getRealNameCallBack(%d)\n", (int) realNameResult);
	fflush(stdout);
}
