/*
 * Runs a side-scrolling jump game in which a sheep jumps over fires. The constructor loads sounds,
 * and LoadGameData loads sprites and lays out the land tiles, buttons and hero. DoGame is called
 * once per frame to spawn and scroll fires, scroll the land, check collisions, animate the hero or
 * menu and draw the distance. PushButton sends touches to the menu buttons or to the hero's jump
 * state, depending on StartGame. Leaderboard actions, score saving and quitting go to the owning
 * Sheep activity, so MainContext must be that activity.
 */
package bradeto.game.sheep;

import android.content.Context;

import bradeto.engine.lib.ButtonObject;
import bradeto.engine.lib.Font;
import bradeto.engine.lib.GameInfo;
import bradeto.engine.lib.GameObject;
import bradeto.engine.lib.Sprite;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class GameMain {
	/**
	 * Must be set before LoadGameData, which passes it to every LoadSprite call.
	 */
	public GL10 mGL = null;
	
	public Random MyRand;
	
	public Sprite Back; // 배경객체 
	public Sprite Land; // 배경객체 
	public Sprite Fire;
	public Sprite Sheep;
	public Sprite Title;
	public Sprite Number;
	
	/**
	 * Three land tiles that DoGame scrolls left and moves back to the right, giving an endless
	 * ground.
	 */
	public ArrayList<GameObject> LandList; // 배경객체 리스트
	/**
	 * MakeFire always places a new fire to the right of the last one, so the last element is the
	 * rightmost; DoGame removes fires from the front as they leave.
	 */
	public ArrayList<GameObject> FireList;
	
	public GameObject Hero;	// 개체의 구조체, 개체의 정보를 정의하는데 클래스를 사용하여만든 후 관리하는 방식을 사용하겠다.
	/**
	 * Index 0 is the bobbing title; 1 to 4 start the game, log in to the leaderboard, log out and
	 * exit, as dispatched in DoGame.
	 */
	public ButtonObject[] Button;
	
	/**
	 * Pixels the ground scrolls per frame. DoGame moves fires by the same SPEED, so they stay fixed
	 * on the ground.
	 */
	private static final float SPEED = 4.0f;
	private static final int HORIZON = 490;
	/**
	 * Three tiles span 756 pixels, which is the distance a tile jumps ahead when it is recycled.
	 */
	private static final int LANDSIZE = 252;
	private static final int JUMP = 150;
	
	/**
	 * Set on the first frame of a touch and cleared on release, so holding a finger triggers only
	 * one jump.
	 */
	public boolean TouchFlag;
	public float TouchX;
	public float TouchY;
	
	public boolean StartGame;
	public long GameTimer;
	public long TaptoJump;
	/**
	 * Grows by SPEED each playing frame; the meters shown and scored are Distance/50.
	 */
	public long Distance;
	
	public Context MainContext;
	public GameInfo gInfo;
	
	Font font = new Font();
	
	public GameMain(Context context, GameInfo game) {
		MyRand = new Random();
		Back = new Sprite();
		Land = new Sprite();
		Fire = new Sprite();
		Sheep = new Sprite();
		Title = new Sprite();
		Number = new Sprite();
		LandList = new ArrayList<GameObject>();
		FireList = new ArrayList<GameObject>();
		Hero = new GameObject();
		Button = new ButtonObject[5];
		TouchFlag = false;
		StartGame = false;
		TaptoJump = 0;
		
		MainContext = context;
		gInfo = game;
		
		for(int i=0;i<Button.length;i++)
			Button[i] = new ButtonObject();
		
		// Slots 0, 1 and 2 hold the click, jump and sheep sounds, matching the PlaySoundID calls
		// below.
		gInfo.InitMaxSound(10);
		gInfo.LoadSound(0, MainContext, R.raw.click, 0);
		gInfo.LoadSound(1, MainContext, R.raw.jump, 0);
		gInfo.LoadSound(2, MainContext, R.raw.sheep, 0);
	}
	
	public void LoadGameData() {
		Back.LoadSprite(mGL, MainContext, "back.spr");
		Fire.LoadSprite(mGL, MainContext, "fire.spr");
		
		//동적 배경객체 만들기
		Land.Antialiasing=false;
		Land.LoadSprite(mGL, MainContext, "land.spr");
		int i;
		// Tiles start at x 0, 252 and 504.
		for(i=0;i<3;i++)
		{
			GameObject temp = new GameObject();
			temp.SetObject(Land, 0, 0, i*LANDSIZE, 400, 0, 0);
			temp.scroll = false;
			LandList.add(temp);
		}
		
		Title.LoadSprite(mGL, MainContext, "title.spr");
		Number.LoadSprite(mGL, MainContext, "number.spr");
		
		for(i=0;i<Button.length;i++)
		{
			if(i == 0)
				Button[i].SetButton(Title, 0, 0, 240, 400, i);
			else
				Button[i].SetButton(Title, 2, 0, 240, 400, i);
		}
		
		Sheep.LoadSprite(mGL, MainContext, "sheep.spr");
		Hero.SetObject(Sheep, 0, 0, 220, HORIZON, 0, 0);
	}

	public void PushButton(boolean touch) {
		// In the menu each button does its own hit test; during play any new touch means jump.
		if(StartGame == false) {
			for(int i=0;i<Button.length;i++)
				Button[i].CheckButton(gInfo, touch, TouchX, TouchY);
		}
		else {
			if(touch == true) {
				if(TouchFlag == false) {
					// jump counts presses while airborne: 0 on the ground, 1 after the first jump
					// and 2 after a mid-air jump. After that, touches do nothing until landing.
					if(Hero.jump == 0) {
						Hero.jump = 1;
						// Power 1300 raises y by 13 on the next frame; DoGame lowers power by 80
						// per frame, so the rise lasts about 16 frames.
						Hero.power = 1300;
						Hero.motion = 1;
						Hero.frame = 0;
						gInfo.PlaySoundID(1);
					}
					else if(Hero.jump == 1) {
						Hero.jump = 2;
						Hero.power = 1300;
						Hero.motion = 1;
						Hero.frame = 0;
						gInfo.PlaySoundID(1);
					}
					TouchFlag = true;
				}
			}
			else
				TouchFlag = false;
		}
	}
	
	public void MakeFire() {
		if(StartGame == true) {
			float x;
			int fire = 0;
			int total = FireList.size();
			
			if(total <= 0) {
				GameObject temp = new GameObject();
				temp.SetObject(Fire, 0, 0, 600, HORIZON, 0, 0);
				FireList.add(temp);
				return;
			}
			else
				x = FireList.get(total-1).x;
				
			// A new group is spawned only after x1 of the last fire drops below gInfo.ScreenX, so
			// groups appear one at a time.
			if(FireList.get(total-1).x1 < gInfo.ScreenX) {
				if(MyRand.nextInt(100) < 70)
					x+=300;
				else
					x+=150;
						
				GameObject temp = new GameObject();
				temp.SetObject(Fire, 0, 0, x, HORIZON, 0, 0);
				FireList.add(temp);
				
				// nextInt(5) maps 0 to one extra fire, 1 to two and 2 to 4 to none, so a group has
				// 1, 2 or 3 fires with 60, 20 and 20 percent chance, each extra fire 75 further
				// right.
				fire = MyRand.nextInt(5);
				if(fire == 0) fire = 1;
				else if(fire == 1) fire = 2;
				else fire = 0;
				
				for(int i=0;i<fire;i++) {
					x+=75;
					GameObject temp1 = new GameObject();
					temp1.SetObject(Fire, 0, 0, x, HORIZON, 0, 0);
					FireList.add(temp1);					
				}
			}
		}
	}
	
	/**
	 * GameTimer is taken here, so the tap hint blinks for the first 3000 ms of each run.
	 */
	public void StartGame() {
		FireList.clear();
		StartGame = true;
		GameTimer = System.currentTimeMillis();
		TaptoJump = GameTimer + 3000;
		TouchFlag = false;
		Hero.SetObject(Sheep, 0, 0, 220, HORIZON, 0, 0);
		// SetObject restores the position; fadevalue and dead are reset separately to undo the
		// death animation.
		Hero.fadevalue = 1.0f;
		Hero.dead = false;
		Distance = 0;
	}
	
	/**
	 * Copies bytes from the end into the tail of a 128-byte buffer, inserting a comma after every
	 * third digit; 1234567 gives 1,234,567, and strings of 3 chars or fewer come back unchanged.
	 */
	public String ChangeMoney(String money) {
		
		int i = money.getBytes().length - 1;
		int j = 1;
		int k = 127;
		byte[] result = new byte [128];

		if(money.length() <= 3)				
			return money;
		
		// 뒤에서부터 복사하며 세 자리마다 ',' 삽입
		while(true)
		{
			result[k--] = money.getBytes()[i];
			if(i-- == 0)
				return new String(result, k+1, result.length-k-1);

			// "-" 확인
			if('-' == money.getBytes()[i])
				continue;

			if((j++)%3 == 0)
				result[k--] = ',';
		}
	}
	
	/**
	 * Draws value right-aligned at x, walking from its last character leftward one interval per
	 * digit. A comma uses frame 10, shifted 0.3 interval right, and advances only 0.7 interval;
	 * other non-digits are skipped. For "1,234" at x 100 with interval 20, the digits 4, 3 and 2
	 * go at 100, 80 and 60, the comma at 46 and 1 at 32, and it returns 12.
	 */
	public float PutValueRight(Sprite Pattern, float x, float y, int motion, float interval, String value) {
		int digit;
		
		for(int loop = value.length()-1; loop >=0 ; loop--) {
			digit = value.charAt(loop)-'0';
			if(value.charAt(loop) == ',') {
				digit = 10;
				x+= interval*0.3f;
			}
			
			else if(value.charAt(loop) < '0' || value.charAt(loop) > '9')
				continue;
			
			Pattern.PutAniReal(gInfo, (int)x, (int)y, motion, digit);

			x-=value.charAt(loop) == ',' ? interval*.7f : interval;
		}
		
		return x;
	}	
	
	public void DoGame() {
		int i;
		int x;
		
		// Does nothing until StartGame is true.
		MakeFire();
		
		font.BeginFont(gInfo);
		
		// 배경스크롤
		Back.PutAni(gInfo, 240, 400, 0, 0);
				
		for(i=0;i<LandList.size();i++) {
			
			LandList.get(i).DrawSprite(gInfo);
			
			// Land and fires stop once the hero is dead, freezing the scene during the death
			// animation.
			if(Hero.dead == false)
				LandList.get(i).x-=SPEED;
			
			LandList.get(i).PutSprite(gInfo);
			
			// The tile moves 756 right, behind the other two tiles.
			if(LandList.get(i).x2 < 0) {
				LandList.get(i).x+=LANDSIZE*3;
			}
		}
		
		for(i=0;i<FireList.size();i++)
		{
			FireList.get(i).DrawSprite(gInfo);
			FireList.get(i).AddFrameLoop(0.3f);
			
			if(Hero.dead == false)
			{
				FireList.get(i).x-=SPEED;
				FireList.get(i).PutSprite(gInfo);

				// On contact, message 0 makes Sheep save Distance/50 as a score; dead then skips
				// this branch on later frames, so the message is sent once.
				if (gInfo.CrashCheck(Hero,FireList.get(i), -10, -30) == true)					
					{
						gInfo.PlaySoundID(2);				//	사운드 발생
						((Sheep)MainContext).myhandler.sendEmptyMessage(0);			//	플레이시간저장
						Hero.dead = true;						

					}				
				// remove(i--) keeps the loop from skipping the element that shifts into index i.
				if(FireList.get(i).x2 < 0)
					FireList.remove(i--);
			}
		}
		
		Hero.DrawSprite(gInfo);
				
		if(StartGame == false) {
		
			for(i=0;i<Button.length;i++)
			{
				Button[i].DrawSprite(mGL, 0, gInfo, font);
							
				if(i == 0) {
					// direct steps 10 degrees per frame, so the title completes one sine bob every
					// 36 frames.
					Button[i].y += GameInfo.SinTBL[Button[i].direct%360];
					Button[i].direct+=10;
				}
				
				// ResetButton clears the 101 click state, so each action runs once per click.
				if(Button[i].click == 101) {
					gInfo.PlaySoundID(0);
					Button[i].ResetButton();
					
					if(i == 1)
						StartGame();
					if(i == 2) {
						((Sheep)MainContext).myhandler.sendEmptyMessage(1);	// 리더보드로그인
					}
					if(i == 3) {
						((Sheep)MainContext).myhandler.sendEmptyMessage(2);	// 리더보드로그아웃
					}
					if(i == 4)
						((Sheep)MainContext).finish();
				}
			}
		}
		
		if(Hero.dead == true) {
			// Death animation: power is set to 1000 once, guarded by motion 2. Each frame, y rises
			// by power/100, power falls by 40 and the hero spins 20 degrees.
			Hero.ry = -23;
			Hero.angle-=20;
			Hero.y -= Hero.power/100.0f;
			if(Hero.y < Hero.oy)
				Hero.x--;
			Hero.power-=40;
				
			if(Hero.motion != 2) {
				Hero.jump = 2;
				Hero.power = 1000;
			}
			Hero.motion = 2;

			// After the hero falls back to oy it fades 0.01 per frame, about 100 frames to
			// invisible. The quake fires only on the first such frame, because StartGame is
			// cleared right after, which also brings back the menu.
			if(Hero.power < 0 && Hero.y >= Hero.oy) {		// hero 가죽은 경우
				Hero.fadevalue-=0.01f;
				if(Hero.fadevalue < 0) Hero.fadevalue = 0.0f;
				Hero.angle = 0;
				Hero.y = Hero.oy;
				if(StartGame == true)
					gInfo.SetQuake(500,0,4);		
				StartGame = false;
			}
			
		} else {
			Hero.ry = 0;
			// On the ground the run animation loops; in the air, jump physics apply.
			if(Hero.jump == 0)
				Hero.AddFrameLoop(0.2f);
			else {
				Hero.y -= Hero.power/100.0f;
				Hero.power-=80;
				
				// Frame by power: 0 to 499 gives frame 1, -500 to -1 frame 2 and below -500 frame
				// 3; above 499, the frame 0 set by PushButton stays.
				if (Hero.power >= 0 && Hero.power < 500)
					Hero.frame = 1;
				else if(Hero.power >= -500 && Hero.power < 0)
					Hero.frame = 2;
				else if(Hero.power < -500)
					Hero.frame = 3;
			}
			
			// Landing clamps y to oy and allows both jumps again.
			if(Hero.y >= Hero.oy) {
				Hero.y = Hero.oy;
				Hero.jump = 0;
				if(Hero.motion == 1) Hero.motion = 0;
			}
			
			// One meter is 12.5 frames at 4 per frame; PutValueCenter returns the x after which
			// the meter glyph is drawn. Title frame 5 blinks 200 ms on and 200 ms off until
			// TaptoJump.
			if(StartGame == true) {
				Distance+=SPEED;
				x = Number.PutValueCenter(gInfo, 240, 200, 0, Distance/50,22,true); 
				
				// meter
				Number.PutAni(gInfo, x+10, 200, 0, 11);
					
				// TAP TO JUMP
				if(System.currentTimeMillis() < TaptoJump)
					if(System.currentTimeMillis()%400 < 200)
						Title.PutAni(gInfo, 240, 400, 5, 0);
			}
				
		}

		font.EndFont(gInfo);
		
		// Runs after all drawing each frame.
		gInfo.DoQuake();
	}
}
