/*
 * Routes each frame and each input event to whichever game screen is current. The static byte
 * CanvasIndex holds the current screen code, and render, upData and the touch handlers switch on
 * it to call the matching screen object's method of the same role. A code with no case matches
 * nothing, so nothing happens. InitClass builds every screen object and then calls Logo.ComeFace,
 * so it must run before any dispatch. Screen changes go through GotoFace, which hands timing bytes
 * and the current and target codes to the Gaps transition screen.
 */
package com.hl.ttdhd_huanshi;

import GameUI.FaceChoose;
import GameUI.FaceDialogue;
import GameUI.FaceGaps;
import GameUI.FaceHelp;
import GameUI.FaceLogo;
import GameUI.FaceLose;
import GameUI.FaceMenu;
import GameUI.FacePause;
import GameUI.FacePays;
import GameUI.FaceSelect;
import GameUI.FaceSetSound;
import GameUI.FaceShop;
import GameUI.FaceWin;

import GameWindows.FaceItemTwos;
import GameWindows.FaceTwos;

import android.graphics.Canvas;
import android.graphics.Paint;

public class FACE
{
	/**
	 * Screen objects stay null until InitClass assigns them, so dispatching to a screen before
	 * that throws NullPointerException.
	 */
	public FaceSelect  		select;	
	
	/**
	 * Screen codes compared against CanvasIndex. Every code used as a case below must differ from
	 * the others, or the switches stop compiling.
	 */
	public static final byte	Face_Select		=	50;		//选关
	public static final byte	Face_Logo		=	1;		//logo
	public static final byte	Face_Menu		=	2;		//主菜单

	public static final byte	Face_Game		= 	5;		//游戏
		
	public static final byte	Face_Choose		=	4;		//游戏选关
	public static final byte	Face_Help		=	3;		//游戏帮助
	
										
	public static final byte	Face_Past		=	7;		//通关
	public static final byte	Face_Fail		= 	8;		//失败
	
	/**
	 * 00 is an octal literal for 0, so the transition screen's code is 0.
	 */
	public static final byte	Face_Gaps		=	00;		//过渡

	/**
	 * This code matches no case in any switch here, and neither do Face_Quit, Face_ItemBuy,
	 * Face_Honor, Face_Func, Face_Rank, Face_More, Face_ScoreExchange and Face_HitEgg. With
	 * CanvasIndex set to one of them, nothing is drawn, updated or given input.
	 */
	public static final byte	Face_ChooseG	= 	22;
	public static final byte	Face_Quit		=	99;
	
	public static final byte	Face_Shop		= 	9;		//商店
	public static final byte	Face_Pays		=	10;		//充值
	public static final byte	Face_Pause		=	11;		//暂停
	public static final byte	Face_ItemBuy	=	12;		//购买
	public static final byte	Face_SetSound	=	13;		//声音设置
	public static final byte	Face_Honor		=	14;		//圣迹
	public static final byte	Face_DIALOG	= 	15;
	public static final byte	Face_Func		=	16;
	public static final byte	Face_Rank		=	17;
	public static final byte	Face_More		=	18;
	public static final byte	Face_ScoreExchange		=	19;
	public static final byte	Face_HitEgg												= 20;
	public static final byte Face_Twos= 21;
	public static final byte Face_ItemTwos= 23;
	public  FaceSetSound 		setSound;
	
	/**
	 * Current screen code. It is static, so it is shared by all FACE instances and is read
	 * directly by other classes such as HunTvPort. -123 matches no case, so every dispatch does
	 * nothing until it is set to a screen code.
	 */
	public static byte CanvasIndex = -123;
	public FaceGaps  			Gaps;
	public  FaceLogo  			Logo;
	public  FaceMenu  			Menu;
	public  FaceChoose  		Choose;
	public FaceDialogue			Dialog;
	public  FaceHelp  			Help;
	public  FaceShop  			Shop;
	public  FacePays  			Pays;
	public  FaceGame  			Game;
	public  FaceWin  			Past;
	public  FaceLose  			lose;
	public  FacePause  			Pause;
	public  FaceTwos  			Twos;
	public  FaceItemTwos  			ItemTwos;
	
	/**
	 * 类初始化
	 */
	public void InitClass(MC Mc)
	{
		// Every screen is constructed before Logo.ComeFace is called at the end, so that call
		// already finds all other screen fields set.
		select	 						= 	new		FaceSelect();
		Gaps								=	new	  FaceGaps();
		Logo									=	new 		FaceLogo();	
		Menu									=	new 		FaceMenu();
		Choose 							=	new    FaceChoose();
		setSound 						= 	new		FaceSetSound();	
		Help 								= 	new FaceHelp();
		Dialog					= new FaceDialogue();
		Shop 									= new FaceShop();	
		Pays									= new    FacePays();	
		Twos 							= new    FaceTwos();	
		ItemTwos 							= new    FaceItemTwos();	
		Game								= new  FaceGame();
		Past 								= new   FaceWin();
		lose 								= new   FaceLose();	
		Pause 								= new FacePause();		
		
		Logo.ComeFace( Mc);
	}
	public void render(Canvas g,Paint p, MC Mc)
	{		
		// Face_Gaps has a case here and in upData, so the transition screen is drawn and updated
		// like the others even though it receives no touches.
		switch ( CanvasIndex )
		{
			case Face_Select	:
				select.render(g,p, Mc);
				break;							
			
			case Face_Logo		:
				Logo.render(g, p, Mc);
				break;							
			case Face_Menu		:
				Menu.render(g, p, Mc);
				break;			
			
				
			case Face_Game		:
				Game.render(g, p, Mc);
				break;		
			case Face_Choose	:
				Choose.render(g,p, Mc);
				break;
			case Face_Help	:
				Help.render(g,p, Mc);
				break;
			case Face_Past		:
				Past.render(g, p, Mc);
				break;
			case Face_Fail		:
				lose.render(g, p, Mc);
				break;
			case Face_Gaps:
				Gaps.render(g, p, Mc);
				break;

			case Face_Shop		:
				
				Shop.render( g,  p,  Mc);		
				break;
				
			case Face_Pays		:
				Pays.render( g,  p,  Mc);	
				break;
				
			case FACE. Face_Twos:
				
				Twos.render(g, p, Mc);
				break;
				
			case FACE. Face_ItemTwos:
				
				ItemTwos.render(g, p, Mc);
				break;

				
			case Face_Pause		:
				Pause.render( g,  p,  Mc);		
				break;
			case Face_SetSound		:
					setSound.render( g,  p,  Mc);	
				break;
			case Face_DIALOG		:
				Dialog.render( g,  p,  Mc);	
				break;
		}
	}
	
	/**
	 * 类实体更新
	 */
	public void upData( MC Mc) 
	{
		// Advances only the current screen; every other screen keeps its state unchanged until it
		// becomes current again.
		switch ( CanvasIndex )
		{
			case Face_Select	:
				select.upData(Mc);
				break;		
			
			case Face_Logo		:
				Logo.upData(Mc);
				break;							
			case Face_Menu		:
				Menu.upData(Mc);
				break;			

				
			case Face_Game		:
				Game.upData(Mc);
				break;		
			case Face_Choose	:
				Choose.upData(Mc);
				break;
			case Face_Help	:
				Help.upData(Mc);
				break;
			case Face_Past		:
				Past.upData(Mc);
				break;
			case Face_Fail		:
				lose.upData(Mc);
				break;
			case Face_Gaps:
				Gaps.upData(Mc);
				break;

			case Face_Shop		:
				Shop.upData( Mc);	
				break;
				
			case Face_Pays		:
				Pays.upData( Mc);
				break;
				
			case FACE.Face_Twos		:
				Twos.upData( Mc);
				break;
				
			case FACE.Face_ItemTwos		:
				ItemTwos.upData( Mc);
				break;
				
			case Face_Pause	:
				Pause.upData( Mc);	
				break;
			case Face_SetSound		:
				setSound.upData(Mc);
				break;
				case Face_DIALOG		:
					Dialog.upData(Mc);
				break;
		}
	}
	

	/**
	 * InitTimes must run before FaceGoto so the transition uses this call's timing bytes. The
	 * source code passed on is CanvasIndex as it is at the call. FaceGame.ComeFace, for example,
	 * passes {1, 1, 1, 5} with Face_Game as the target.
	 */
	public void GotoFace(byte[] time,byte iFace)
	{
		Gaps.InitTimes(time);
		Gaps.FaceGoto(FACE.CanvasIndex,iFace);
	}
	
	
	/**
	 * Face_Gaps has no case here, in onTouchMove or in onTouchUp, so touches made while the
	 * transition is current are dropped.
	 */
	public void onTouchDown(float tx,float ty)
	{
		switch ( CanvasIndex )
		{
			case Face_Select	:
				select.onTouchDown(tx, ty);
				break;		
			
			case Face_Logo		:
				Logo.onTouchDown(tx, ty);
				break;							
			case Face_Menu		:
				Menu.onTouchDown(tx, ty);
				break;			

				
			case Face_Game		:
				Game.onTouchDown(tx, ty);
				break;		
			case Face_Choose	:
				Choose.onTouchDown(tx, ty);
				break;
			case Face_Help	:
				Help.onTouchDown(tx, ty);
				break;
			case Face_Past		:
				Past.onTouchDown(tx, ty);
				break;
			case Face_Fail		:
				lose.onTouchDown(tx, ty);
				break;
			

			case Face_Shop		:
				Shop.onTouchDown(tx, ty);	
				break;
				
			case Face_Pays		:
				Pays.onTouchDown(tx, ty);				
				break;
				
			case FACE. Face_Twos:
				Twos.onTouchDown(tx, ty);				
				break;
				
			case FACE. Face_ItemTwos:
				ItemTwos.onTouchDown(tx, ty);				
				break;

			case Face_Pause		:
				Pause.onTouchDown(tx, ty);				
				break;
			case Face_SetSound		:
				setSound.onTouchDown(tx, ty);				
				break;
			case Face_DIALOG		:
				Dialog.onTouchDown(tx, ty);				
				break;
		}
	}
	/**
	 * Face_Twos has no case here, so that screen gets touch down and up events but no moves.
	 */
	public void onTouchMove(float tx,float ty)
	{
		switch ( CanvasIndex )
		{
			case Face_Select	:
				select.onTouchMove(tx, ty);
				break;		
			case Face_Logo		:
				Logo.onTouchMove(tx, ty);
				break;							
			case Face_Menu		:
				Menu.onTouchMove(tx, ty);
				break;			
			case Face_Game		:
				Game.onTouchMove(tx, ty);
				break;		
			case Face_Choose	:
				Choose.onTouchMove(tx, ty);
				break;
			case Face_Help	:
				Help.onTouchMove(tx, ty);
				break;
			case Face_Past		:
				Past.onTouchMove(tx, ty);
				break;
			case Face_Fail		:
				lose.onTouchMove(tx, ty);
				break;
		

			case Face_Shop		:
				Shop.onTouchMove(tx, ty);	
				break;
				
			case Face_Pays		:
				Pays.onTouchMove(tx, ty);				
				break;
				
			case FACE. Face_ItemTwos:
				ItemTwos.onTouchMove(tx, ty);				
				break;

			case Face_Pause		:
				Pause.onTouchMove(tx, ty);				
				break;
			case Face_SetSound		:
				setSound.onTouchMove(tx, ty);				
				break;
			case Face_DIALOG		:
				Dialog.onTouchMove(tx, ty);				
				break;

		}
	}
	public void onTouchUp(float tx,float ty)
	{
		switch ( CanvasIndex )
		{
			case Face_Select	:
				select.onTouchUp(tx, ty);
				break;		
			case Face_Logo		:
				Logo.onTouchUp(tx, ty);
				break;							
			case Face_Menu		:
				Menu.onTouchUp(tx, ty);
				break;			

				
			case Face_Game		:
				Game.onTouchUp(tx, ty);
				break;		
			case Face_Choose	:
				Choose.onTouchUp(tx, ty);
				break;
			case Face_Help	:
				Help.onTouchUp(tx, ty);
				break;
			case Face_Past		:
				Past.onTouchUp(tx, ty);
				break;
			case Face_Fail		:
				lose.onTouchUp(tx, ty);
				break;
			

			case Face_Shop		:
				Shop.onTouchUp(tx, ty);	
				break;
				
			case Face_Pays		:
				Pays.onTouchUp(tx, ty);				
				break;
				
			case FACE. Face_Twos:
				Twos.onTouchUp(tx, ty);				
				break;
				
				
			case FACE. Face_ItemTwos:
				ItemTwos.onTouchUp(tx, ty);				
				break;

			case Face_Pause		:
				Pause.onTouchUp(tx, ty);				
				break;
			case Face_SetSound		:
				setSound.onTouchUp(tx, ty);				
				break;
			case Face_DIALOG		:
				Dialog.onTouchUp(tx, ty);				
				break;

		}
	}
	/**
	 * Only the game screen receives key releases; on every other screen the key is ignored.
	 */
	public void keyReleased(int pkey, MC Mc) 
	{
		switch ( CanvasIndex )
		{
		case Face_Game:
			Game.keyRelease( pkey,Mc);
				break;
		}
	}	

	
}
