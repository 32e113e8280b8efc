/*
 * Turns raw key events into per-action flags that game code polls and then consumes. The single
 * shared instance maps keys through codes read once from a properties file, or from fixed
 * defaults. keyPressed and keyReleased update the flags, the est methods read them, and the
 * valider methods clear a flag so that one press acts only once. Each flag holds 0 for up, 1 for
 * active, or 2 for a direction that is still held but overridden by its opposite.
 */
package controles;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.util.Properties;

public class ClavierManager extends KeyAdapter {

	/**
	 * Created when the class is initialised, so the key file is read the first time the class is
	 * used.
	 */
	private static ClavierManager clavier = new ClavierManager();
	private int numGauche, numDroite, numHaut, numBas, numTir, numEntrer, numPause, numEsc, numTilt;
	private int gauche, droite, haut, bas, tir, entrer, pause, esc, tilt, derniereToucheAppuye;

	private ClavierManager() {
		lireTouches();
	}

	public void keyPressed(KeyEvent e) {
		// Pressing a direction while its opposite is active demotes the opposite to 2, so the
		// newest key wins: holding right (1) and then pressing left gives right 2 and left 1.
		if (e.getKeyCode() == numGauche) {
			if (droite == 1)
				droite = 2;
			gauche = 1;
		}
		if (e.getKeyCode() == numDroite) {
			if (gauche == 1)
				gauche = 2;
			droite = 1;
		}
		if (e.getKeyCode() == numHaut) {
			if (bas == 1)
				bas = 2;
			haut = 1;
		}
		if (e.getKeyCode() == numBas) {
			if (haut == 1)
				haut = 2;
			bas = 1;
		}
		if (e.getKeyCode() == numTir) {
			tir = 1;
		}
		if (e.getKeyCode() == numEntrer) {
			entrer = 1;
		}
		if (e.getKeyCode() == numPause) {
			pause = 1;
		}
		if (e.getKeyCode() == numEsc) {
			esc = 1;
		}
		if (e.getKeyCode() == numTilt) {
			tilt = 1;
		}
		derniereToucheAppuye = e.getKeyCode();
	}

	/**
	 * Releasing a direction promotes a demoted opposite back to 1: in the case above, releasing
	 * left returns right to 1, so the key still held takes over again.
	 */
	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == numGauche) {
			if (droite == 2)
				droite = 1;
			gauche = 0;
		}
		if (e.getKeyCode() == numDroite) {
			if (gauche == 2)
				gauche = 1;
			droite = 0;
		}
		if (e.getKeyCode() == numHaut) {
			if (bas == 2)
				bas = 1;
			haut = 0;
		}
		if (e.getKeyCode() == numBas) {
			if (haut == 2)
				haut = 1;
			bas = 0;
		}
		if (e.getKeyCode() == numTir) {
			tir = 0;
		}
		if (e.getKeyCode() == numEntrer) {
			entrer = 0;
		}
		if (e.getKeyCode() == numPause) {
			pause = 0;
		}
		if (e.getKeyCode() == numEsc) {
			esc = 0;
		}
		if (e.getKeyCode() == numTilt) {
			tilt = 0;
		}

	}

	public void lireTouches() {
		Properties lecteur = new Properties();
		// Enter and Escape are fixed in both paths. Any failure, including a missing entry that
		// makes parseInt throw on null, discards the keys already parsed and applies all the
		// defaults.
		try {
			FileInputStream fichier = new FileInputStream("Data/clavier.sb");
			lecteur.load(fichier);
			fichier.close();
			// on applique DANS TOUS LES CAS les 2 lignes suivantes
			numEntrer = KeyEvent.VK_ENTER;
			numEsc = KeyEvent.VK_ESCAPE;
			// le reste des touches est lue dans le fichier de configuartion
			numHaut = Integer.parseInt( lecteur.getProperty( "haut" ) );
			numBas = Integer.parseInt( lecteur.getProperty( "bas" ) );
			numGauche = Integer.parseInt( lecteur.getProperty( "gauche" ) );
			numDroite = Integer.parseInt( lecteur.getProperty( "droite" ) );
			numTir = Integer.parseInt( lecteur.getProperty( "tir" ) );
			numTilt = Integer.parseInt( lecteur.getProperty( "tilt" ) );
		} catch (Exception e) {
			// si le fichier n'existe pas ou qu'il y a une erreur, on applique
			// les touches standards
			numEntrer = KeyEvent.VK_ENTER;
			numEsc = KeyEvent.VK_ESCAPE;
			numTilt = KeyEvent.VK_F11;
			numGauche = KeyEvent.VK_LEFT;
			numDroite = KeyEvent.VK_RIGHT;
			numHaut = KeyEvent.VK_UP;
			numBas = KeyEvent.VK_DOWN;
			numTir = KeyEvent.VK_SPACE;
		}
	}

	/**
	 * Returns a new array in the order up, down, left, right, fire, tilt; Enter and Escape are not
	 * included.
	 */
	public int[] getListeTouches() {
		int[] ret = new int[6];
		ret[0] = numHaut;
		ret[1] = numBas;
		ret[2] = numGauche;
		ret[3] = numDroite;
		ret[4] = numTir;
		ret[5] = numTilt;
		return ret;
	}

	public int getDerniereToucheAppuye() {
		return derniereToucheAppuye;
	}

	public static ClavierManager getClavierManager() {
		return clavier;
	}

	public boolean estBas() {
		if (bas == 1)
			return true;
		return false;
	}

	public boolean estDroite() {
		if (droite == 1)
			return true;
		return false;
	}

	public boolean estGauche() {
		if (gauche == 1)
			return true;
		return false;
	}

	public boolean estHaut() {
		if (haut == 1)
			return true;
		return false;
	}

	public boolean estEntrer() {
		// The fire key also counts as confirm, so either key satisfies this check.
		if (entrer == 1 || tir == 1)
			return true;
		return false;
	}

	public boolean estEchappe() {
		if (esc == 1)
			return true;
		return false;
	}

	public boolean estTir() {
		if (tir == 1)
			return true;
		return false;
	}

	public boolean estTilt() {
		if (tilt == 1)
			return true;
		return false;
	}

	public boolean estPause() {
		if (pause == 1)
			return true;
		return false;
	}

	/**
	 * A cleared direction stays 0 while the key is still held, until that key is pressed again.
	 */
	public void validerHaut() {
		haut = 0;
	}

	public void validerBas() {
		bas = 0;
	}

	/**
	 * Clears fire as well, matching estEntrer, and replaces the last key with Escape's code so the
	 * consumed key is no longer reported as the last one.
	 */
	public void validerEntrer() {
		entrer = 0;
		tir = 0;
		derniereToucheAppuye = KeyEvent.VK_ESCAPE;
	}

	public void validerEchappe() {
		esc = 0;
		derniereToucheAppuye = KeyEvent.VK_ENTER;
	}

	public void validerPause() {
		pause = 0;
	}

	public void validerTir() {
		tir = 0;
	}

	public void validerTilt() {
		tilt = 0;
	}

	/**
	 * Key codes and the last key pressed are kept.
	 */
	public void validerTout() {
		gauche = 0;
		droite = 0;
		haut = 0;
		bas = 0;
		tir = 0;
		entrer = 0;
		pause = 0;
		esc = 0;
		tilt = 0;
	}

}
