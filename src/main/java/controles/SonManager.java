/*
 * Loads all sound effects and music tracks once into a shared instance and gives the rest of the
 * game one method per sound. Loading happens in a single try block, so the first file that fails
 * leaves that field and every later one null. Each method checks for null and plays nothing in
 * that case. Effects use MultiSon with a count argument and music uses Son; the game and menu
 * tracks are started with boucle, the others with jouer.
 */
package controles;

import java.io.File;

import son.MultiSon;
import son.Son;

public class SonManager
{
	private static SonManager son = new SonManager();
	private Son musiqueMenu;
	private Son musiqueJeu;
	private Son musiqueIntro;
	private Son musiqueFinNiveau;
	private Son musiqueGameOver;
	private Son musiqueFinJeu;
	private MultiSon rebond;
	private MultiSon beepMenu;
	private MultiSon beepMenuValider;
	private MultiSon mortEnnemi;
	private MultiSon toucheEnnemi;
	private MultiSon toucheJoueur;
	private MultiSon mortBalle;
	private MultiSon tirJoueur;
	private MultiSon bonus;
	private MultiSon changerSensLancementBalle;
	
	private SonManager()
	{
		try {
			//charger les multi sons et sons
			beepMenu = new MultiSon(new File("Sons/beep.wav"),5);
			beepMenuValider = new MultiSon(new File("Sons/beep2.wav"),2);
			rebond = new MultiSon(new File("Sons/rebond.wav"),4);
			mortEnnemi = new MultiSon(new File("Sons/mortEnnemi.wav"),4);
			toucheEnnemi = new MultiSon(new File("Sons/toucheEnnemi.wav"),4);
			// The player-hit effect reuses the same file as the ball-loss effect.
			toucheJoueur = new MultiSon(new File("Sons/mortBalle.wav"),2);
			mortBalle = new MultiSon(new File("Sons/mortBalle.wav"),2);
			tirJoueur = new MultiSon(new File("Sons/tirJoueur.wav"),2);
			bonus = new MultiSon(new File("Sons/bonus.wav"),4);
			musiqueMenu = new Son(new File("Musiques/menu.wav"));
			musiqueIntro = new Son(new File("Musiques/intro.wav"));
			musiqueJeu = new Son(new File("Musiques/jeu.wav"));
			musiqueGameOver = new Son(new File("Musiques/gameOver.wav"));
			musiqueFinNiveau = new Son(new File("Musiques/finNiveau.wav"));
			musiqueFinJeu = new Son(new File("Musiques/finJeu.wav"));
			// Loaded last, so a failure in any file above leaves this effect null.
			changerSensLancementBalle = new MultiSon(new File("Sons/changerSensLancementBalle.wav"),4);
		}
		catch (Exception e){
			// Only the message is printed; the instance is still created with whatever loaded
			// before the error.
			System.err.println(e.getMessage());
		}
	}
	
	public static SonManager getSonManager()
	{
		return son;
	}
	
	public void jouerRebond()
	{
		if(rebond != null)
		{
			rebond.jouer();
		}
	}
	
	public void jouerBeepMenu()
	{
		if(beepMenu != null)
		{
			beepMenu.jouer();
		}
	}
	
	public void jouerBeepMenuValider()
	{
		if(beepMenuValider != null)
		{
			beepMenuValider.jouer();
		}
	}
	
	public void jouerToucheEnnemi()
	{
		if(toucheEnnemi != null)
		{
			toucheEnnemi.jouer();
		}
	}
	
	public void jouerToucheJoueur()
	{
		if(toucheJoueur != null)
		{
			toucheJoueur.jouer();
		}
	}
	
	public void jouerTirJoueur()
	{
		if(tirJoueur != null)
		{
			tirJoueur.jouer();
		}
	}
	
	public void jouerChangerSensLancementBalle()
	{
		if(changerSensLancementBalle != null)
		{
			changerSensLancementBalle.jouer();
		}
	}
	
	public void jouerMortEnnemi()
	{
		if(mortEnnemi != null)
		{
			mortEnnemi.jouer();
		}
	}
	
	public void jouerMortBalle()
	{
		if(mortBalle != null)
		{
			mortBalle.jouer();
		}
	}
	
	public void jouerBonus()
	{
		if(bonus != null)
		{
			bonus.jouer();
		}
	}
	
	public void jouerMusiqueFinJeu()
	{
		if(musiqueFinJeu != null)
		{
			musiqueFinJeu.jouer();
		}
	}
	
	public void jouerMusiqueJeu()
	{
		if(musiqueJeu != null)
		{
			// Only the game music offers both pause and reprise; the menu music can be paused but
			// has no resume method here.
			musiqueJeu.boucle();
		}
	}
	
	public void stopMusiqueJeu()
	{
		if(musiqueJeu != null)
		{
			musiqueJeu.stop();
		}
	}
	public void pauseMusiqueJeu()
	{
		if(musiqueJeu != null)
		{
			musiqueJeu.pause();
		}
	}
	public void repriseMusiqueJeu()
	{
		if(musiqueJeu != null)
		{
			musiqueJeu.reprise();
		}
	}
	
	public void jouerMusiqueMenu()
	{
		if(musiqueMenu != null)
		{
			musiqueMenu.boucle();
		}
	}
	public void stopMusiqueMenu()
	{
		if(musiqueMenu != null)
		{
			musiqueMenu.stop();
		}
	}
	public void pauseMusiqueMenu()
	{
		if(musiqueMenu != null)
		{
			musiqueMenu.pause();
		}
	}
	
	public void jouerMusiqueIntro()
	{
		if(musiqueIntro != null)
		{
			musiqueIntro.jouer();
		}
	}
	
	public void jouerMusiqueFinNiveau()
	{
		if(musiqueFinNiveau != null)
		{
			musiqueFinNiveau.jouer();
		}
	}
	
	public void jouerMusiqueGameOver()
	{
		if(musiqueGameOver != null)
		{
			musiqueGameOver.jouer();
		}
	}
}
