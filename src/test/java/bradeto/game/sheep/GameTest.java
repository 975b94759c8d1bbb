/*
 * Plays Sheep through Play's helpers and checks game fields, quads counted by StubGL and sounds
 * played. Frames run unpaced, so times taken from System.currentTimeMillis, such as TaptoJump or
 * the quake, follow the wall clock, not the frame count.
 */
package bradeto.game.sheep;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import bradeto.engine.lib.GameObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The title screen, a run, jumps, fires and death, and the rules they rest on. */
public class GameTest extends Play {
	@Test
	public void titleScreenDrawsAndStartsOnce() {
		start();
		// StubGL numbers each generated texture, so six were made while the game data loaded.
		assertEquals(6, gl.Textures);
		int draws = gl.Draws;
		float titleY = game.Button[0].y;
		frames(1);
		assertEquals(1+3+1+5, gl.Draws-draws);		// sky, ground tiles, sheep, title and buttons
		assertNotEquals(titleY, game.Button[0].y, 0);
		
		tapButton(1);
		assertTrue(game.StartGame);
		frames(5);
		assertEquals(1, played(R.raw.click));
	}
	
	@Test
	public void runCountsMetresAndLaysFires() {
		start();
		tapButton(1);
		long start = System.currentTimeMillis();
		// start is read after the tap, so TaptoJump, set 3 s past a slightly earlier moment, falls
		// just short of start+3000.
		assertTrue(game.TaptoJump > start+2900 && game.TaptoJump <= start+3000);
		game.Hero.x = -1000;		// out of the fires' way
		frames(1);
		// A fire enters at x 600 and scrolls 4 per frame, as Distance does.
		assertEquals(600-4, game.FireList.get(0).x, 0);
		long distance = game.Distance;
		frames(400);
		assertEquals(distance+400*4, game.Distance);
		GameObject last = null;
		for(GameObject fire : game.FireList) {
			assertTrue(fire.x2 >= 0);
			if(last != null)
				assertTrue(fire.x-last.x == 75 || fire.x-last.x == 150 || fire.x-last.x == 300);
			last = fire;
		}
		assertTrue(last.x1 >= game.gInfo.ScreenX-4);		// the next comes once it is on screen
	}
	
	@Test
	public void jumpsTwiceThenLands() {
		start();
		tapButton(1);
		game.FireList.clear();
		game.Hero.x = -1000;
		touch(MotionEvent.ACTION_DOWN, 240, 600);
		touch(MotionEvent.ACTION_MOVE, 240, 600);
		frames(3);
		assertEquals(1, game.Hero.jump);
		assertTrue(game.Hero.y < game.Hero.oy);
		touch(MotionEvent.ACTION_UP, 240, 600);
		tap(240, 600);
		tap(240, 600);		// a third press in the air does nothing
		assertEquals(2, game.Hero.jump);
		assertEquals(2, played(R.raw.jump));
		frames(60);
		assertEquals(0, game.Hero.jump);
		assertEquals(game.Hero.oy, game.Hero.y, 0);
		tap(240, 600);
		assertEquals(1, game.Hero.jump);
	}
	
	@Test
	public void touchingFireKillsAndSavesScore() {
		start();
		tapButton(2);
		logIn(null, "Bo");
		tapButton(1);
		frames(10);
		// Putting a fire on the hero's x makes the next frame's crash check hit.
		game.FireList.get(0).x = game.Hero.x;
		frames(1);
		assertTrue(game.Hero.dead);
		assertEquals(1, played(R.raw.sheep));
		assertEquals("Score saved.", ShadowToast.getTextOfLatestToast());
		frames(60);
		assertFalse(game.StartGame);
		assertTrue(game.Hero.fadevalue < 1);
		assertTrue(game.gInfo.QuakeTime > System.currentTimeMillis());
		
		// Button 3 logs out (see SheepTest), so the second death below plays the sound but shows
		// no score toast.
		tapButton(3);
		tapButton(1);
		assertFalse(game.Hero.dead);
		int toasts = ShadowToast.shownToastCount();
		frames(1);
		game.FireList.get(0).x = game.Hero.x;
		frames(80);
		assertEquals(2, played(R.raw.sheep));
		assertEquals(toasts, ShadowToast.shownToastCount());
	}
	
	@Test
	public void numberHelpers() {
		start();
		assertEquals("1,234,567", game.ChangeMoney("1234567"));
		assertEquals("-1,234", game.ChangeMoney("-1234"));
		assertEquals("123", game.ChangeMoney("123"));
		int draws = gl.Draws;
		// Four digits 22 apart and the comma at 0.4 of that give 300-88-8.8 = 203.2, with one quad
		// per character.
		assertEquals(300-22*4-22*0.4f, game.PutValueRight(game.Number, 300, 0, 0, 22, "1,234"), 0.01f);
		assertEquals(5, gl.Draws-draws);
		// "1,234" is five characters: x starts at 240-55=185 and ends 5*22 later at 295; "12" runs
		// from 218 to 218+44=262.
		assertEquals(240+55, game.Number.PutValueCenter(game.gInfo, 240, 0, 0, 1234, 22, true));
		assertEquals(240+22, game.Number.PutValueCenter(game.gInfo, 240, 0, 0, 12, 22, true));
	}
	
	@Test
	public void enginesRules() {
		start();
		GameObject a = new GameObject(), b = new GameObject();
		a.x1 = 0; a.x2 = 100; a.y1 = 0; a.y2 = 100;
		b.x1 = 95; b.x2 = 200; b.y1 = 0; b.y2 = 100;
		assertTrue(game.gInfo.CrashCheck(a, b, 0, 0));
		// A dx of -10 shrinks a to 10..90, short of b's 95.
		assertFalse(game.gInfo.CrashCheck(a, b, -10, 0));
		b.x1 = 0; b.y1 = 65;
		// A dy of -40 shrinks a to 40..60 against b from 65; -30 gives 30..70, which reaches it.
		assertFalse(game.gInfo.CrashCheck(a, b, 0, -40));
		assertTrue(game.gInfo.CrashCheck(a, b, 0, -30));
		
		game.Hero.frame = 3.9f;
		game.Hero.AddFrameLoop(0.2f);		// the run has frames 0 to 3
		assertEquals(0, game.Hero.frame, 0);
		
		touch(MotionEvent.ACTION_DOWN, 10, 10);		// outside every button
		touch(MotionEvent.ACTION_UP, 10, 10);
		touch(MotionEvent.ACTION_DOWN, 150, 290);	// START, then slides off before lifting
		assertTrue(game.Button[1].pressed);
		// Moving off with the finger still down clears pressed, so lifting gives no click.
		touch(MotionEvent.ACTION_MOVE, 10, 10);
		touch(MotionEvent.ACTION_UP, 10, 10);
		frames(1);
		assertFalse(game.StartGame);
		assertEquals(0, played(R.raw.click));
	}
}
