/*
 * Lets the player rebind six control keys and save them. The menu has eight rows: rows 0 to 5 are
 * the bindings in touches and numTouches, row 6 is the validate button and row 7 the back button.
 * Enter on a binding row switches raffraichir into a capture mode, where the next key other than
 * Escape or Enter becomes that row's binding unless another row already uses it. menuOptions ends
 * the menu and writes Data/clavier.sb only when row 6 is selected.
 */
package menus;

import controles.SonManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.ImageIcon;

/**
 * Classe du menu de choix du clavier.
 * 
 */
public class MenuClavier extends Menu {

	private static final long serialVersionUID = 1L;

	/**
	 * True from Enter on a binding row until a key is captured; while it is set, up and down no
	 * longer move the selection and dessiner shows the prompt.
	 */
	private boolean attendreAppuyeTouche;
	/**
	 * Set when the captured key is already bound to another row; cleared by the next move or the
	 * next capture, and drawn as an error message.
	 */
	private boolean toucheDejaPrise;
	private String[] touches;
	private int[] numTouches;

	/**
	 * Constructeur du menu de choix du clavier.
	 */
	public MenuClavier() {
		fond = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/options.png"));

		touches = new String[6];

		touches[0] = "HAUT";
		touches[1] = "BAS";
		touches[2] = "GAUCHE";
		touches[3] = "DROITE";
		touches[4] = "ACTION";
		touches[5] = "TILT";

		menu = new ImageIcon[2];
		menuChoix = new ImageIcon[2];

		menu[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/valider0.png"));
		menu[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/retour0.png"));

		menuChoix[0] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/valider1.png"));
		menuChoix[1] = new ImageIcon(Toolkit.getDefaultToolkit().getImage("Images/Menus/Choix/retour1.png"));

		typeDeMenu = "MenuClavier";

		numTouches = clavier.getListeTouches();
	}

	/**
	 * Ecrit les touches choisies dans le fichier de configuration.
	 */
	public void ecrireTouches() {
		// Existing properties are loaded first so keys other than the six below survive the
		// rewrite; if the file cannot be read, the rewrite starts from an empty set.
		Properties lecteur = new Properties();
		FileInputStream fichier;
		try {
			fichier = new FileInputStream("Data/clavier.sb");
			lecteur.load(fichier);
			fichier.close();
		} catch (Exception e) {
		}
		try {
			lecteur.setProperty("haut", Integer.toString(numTouches[0]));
			lecteur.setProperty("bas", Integer.toString(numTouches[1]));
			lecteur.setProperty("gauche", Integer.toString(numTouches[2]));
			lecteur.setProperty("droite", Integer.toString(numTouches[3]));
			lecteur.setProperty("tir", Integer.toString(numTouches[4]));
			lecteur.setProperty("tilt", Integer.toString(numTouches[5]));

			FileOutputStream fichier2 = new FileOutputStream("Data/clavier.sb");
			lecteur.store(fichier2, null);
			fichier2.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Raffraichi le choix du menu et l'action de l'utilisateur.
	 * 
	 * @param t
	 *            le temps passe depuis le dernier raffraichissement.
	 */
	public void raffraichir(long t) {
		boucle = System.currentTimeMillis();
		// With no arrow held, the last move is pushed 300 ms into the past so the next press acts
		// at once; a held arrow then repeats only after more than 200 ms, e.g. a move at 1000 ms
		// waits until 1201 ms.
		if (!clavier.estHaut() && !clavier.estBas() && !clavier.estGauche() && !clavier.estDroite())
			dernierDeplacement = boucle - 300;
		if (boucle - dernierDeplacement > 200) {
			if (!attendreAppuyeTouche) {
				if (clavier.estHaut()) {
					// Below row 0 the selection wraps to the back button, index touches.length + 1
					// = 7.
					choix--;
					if (choix < 0)
						choix = touches.length + 1;
					dernierDeplacement = boucle;
					toucheDejaPrise = false;
					SonManager.getSonManager().jouerBeepMenu();
				} else if (clavier.estBas()) {
					// Modulo 8, so moving down from the back button returns to HAUT.
					choix = (choix + 1) % (touches.length + 2);
					dernierDeplacement = boucle;
					toucheDejaPrise = false;
					SonManager.getSonManager().jouerBeepMenu();
				} else if (clavier.estEntrer() && choix < numTouches.length) {
					// Only binding rows (choix below 6) open capture mode; Enter on rows 6 and 7
					// is handled by menuOptions.
					clavier.validerEntrer();
					attendreAppuyeTouche = true;
					toucheDejaPrise = false;
				}
			} else {
				// Escape and Enter are never taken as bindings; while one of them is the last key
				// pressed, capture mode keeps waiting.
				if (clavier.getDerniereToucheAppuye() != KeyEvent.VK_ESCAPE && clavier.getDerniereToucheAppuye() != KeyEvent.VK_ENTER) {
					boolean ok = true;
					// A key clashes only with other rows, so choosing a row's current key again is
					// accepted; giving BAS the code held by HAUT leaves BAS unchanged and sets
					// toucheDejaPrise.
					for (int i = 0; i < numTouches.length; i++) {
						if (clavier.getDerniereToucheAppuye() == numTouches[i] && choix != i) {
							ok = false;
						}
					}
					if (ok)
						numTouches[choix] = clavier.getDerniereToucheAppuye();
					else
						toucheDejaPrise = true;
					// Capture ends whether the key was kept or refused, so the prompt and the
					// error message are never drawn together.
					attendreAppuyeTouche = false;
					clavier.validerTout();
				}
			}
		}
	}

	/**
	 * Affiche le menu de choix du clavier.
	 * 
	 * @param graphics2D
	 *            le Graphics2D sur lequel dessiner.
	 */
	public void dessiner(Graphics2D graphics2D) {

		graphics2D.drawImage(fond.getImage(), 0, 0, null);
		graphics2D.setFont(new Font("Monospaced", Font.BOLD, 16));
		for (int i = 0; i < touches.length; i++) {
			if (i == choix)
				graphics2D.setColor(Color.red);
			else
				graphics2D.setColor(Color.black);
			if (i < numTouches.length)
				if (KeyEvent.getKeyText(numTouches[i]).length() > 10)
					graphics2D.drawString(":   " + KeyEvent.getKeyText(numTouches[i]).subSequence(0, 8), 830, 175
							+ (i * 20));
				else
					graphics2D.drawString(":   " + KeyEvent.getKeyText(numTouches[i]), 830, 175 + (i * 20));
			graphics2D.drawString(touches[i], 760, 175 + (i * 20));
		}
		for (int i = 0; i < menu.length; i++) {
			// Buttons follow the six bindings, so button i is highlighted when choix is 6 + i.
			if (i == choix - numTouches.length)
				graphics2D.drawImage(menuChoix[i].getImage(), 760, 285 + (i * 35), null);
			else
				graphics2D.drawImage(menu[i].getImage(), 760, 285 + (i * 35), null);
		}
		if (attendreAppuyeTouche) {
			graphics2D.setColor(Color.black);
			graphics2D.drawString("APPUYEZ  SUR", 795, 400);
			graphics2D.drawString("UNE   TOUCHE", 795, 430);
			graphics2D.drawString("NON ASSIGNEE", 795, 460);
		}
		if (toucheDejaPrise) {
			graphics2D.setColor(Color.black);
			graphics2D.drawString("ERREUR TOUCHE", 788, 400);
			graphics2D.drawString("DEJA ASSIGNEE", 788, 430);
		}
	}

	/**
	 * Retourne si il faut retourner au menu des options.
	 * 
	 * @return si il faut retourner au menu des options
	 */
	public boolean menuOptions() {
		// Escape while the validate row is selected also saves, since the save depends only on
		// choix.
		if ((clavier.estEntrer() && (choix == numTouches.length + 1 || choix == numTouches.length))
				|| clavier.estEchappe()) {
			if (choix == numTouches.length) {
				ecrireTouches();
				clavier.lireTouches();
			}
			clavier.validerTout();
			return true;
		}
		return false;
	}

}
