/*
 * Collects three-letter initials and inserts the current score into a five-entry high-score table
 * kept in Data/scores.sb. The constructor loads the table and sets ok at once when the score does
 * not qualify, so menuPrincipal reports completion with no input. In raffraichir, up and down
 * cycle the current letter, Enter moves to the next letter, and Enter on the third sets ok and
 * writes the table.
 */
package menus;

import controles.ClavierManager;
import controles.Environnement;
import controles.ImageManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Classe du menu demande d'enregistrement du score.
 * 
 */
public class MenuDemandeNom {

	private char[] nom;
	private int score;
	private String[] scores;
	private String[] nomsScores;
	private int choix;
	private long boucle;
	private long dernierDeplacement = 0;
	private boolean ok;

	private ClavierManager clavier;

	/**
	 * Constructeur du menu de fin du niveau.
	 */
	public MenuDemandeNom() {
		scores = new String[5];
		nomsScores = new String[5];
		nom = new char[3];
		nom[0] = nom[1] = nom[2] = 'A';
		ok = false;
		score = Environnement.getEnvironnement().getScore();
		choix = 0;
		clavier = ClavierManager.getClavierManager();
		chargerScore();
	}

	/**
	 * Charge les scores deja enregistres.
	 */
	private void chargerScore() {
		Properties lecteur = new Properties();
		FileInputStream fichier;
		try {
			fichier = new FileInputStream("Data/scores.sb");
			lecteur.load(fichier);
			fichier.close();
			for (int i = 0; i < scores.length; i++)
				scores[i] = lecteur.getProperty("score" + (i + 1));
			for (int i = 0; i < scores.length; i++)
				nomsScores[i] = lecteur.getProperty("nick" + (i + 1));
		} catch (Exception e) {
			for (int i = 0; i < scores.length; i++)
				scores[i] = "0";
			for (int i = 0; i < scores.length; i++)
				nomsScores[i] = "AAA";
		}
		// The score must beat the fifth entry strictly; with 1200 stored last, a score of 1200
		// sets ok and no name is asked for.
		if (score <= Integer.parseInt(scores[scores.length - 1]))
			ok = true;
	}

	/**
	 * Ecrit le score dans le fichier dedie.
	 */
	private void enregistrerScore() {
		Properties lecteur = new Properties();
		FileInputStream fichier;
		Boolean scoreMis = false;
		try {
			fichier = new FileInputStream("Data/scores.sb");
			lecteur.load(fichier);
			fichier.close();
		} catch (Exception e) {
		}
		try {
			// i is the write position and j the read position in the old table; at the first old
			// entry not above the score the new one is written and j stays, so later entries shift
			// down and the last drops out, e.g. 500,400,300,200,100 with 350 gives
			// 500,400,350,300,200.
			for (int i = 0, j = 0; i < scores.length; i++) {
				if (Integer.parseInt(scores[j]) <= score && !scoreMis) {
					lecteur.setProperty("score" + (i + 1), Integer.toString(score));
					lecteur.setProperty("nick" + (i + 1), nom[0] + "" + nom[1] + "" + nom[2]);
					scoreMis = true;
				} else {
					lecteur.setProperty("score" + (i + 1), scores[j]);
					lecteur.setProperty("nick" + (i + 1), nomsScores[j]);
					j++;
				}

			}
			FileOutputStream fichier2 = new FileOutputStream("Data/scores.sb");
			lecteur.store(fichier2, null);
			fichier2.close();
		} catch (Exception e) {
		}
	}

	public void raffraichir(long t) {
		boucle = System.currentTimeMillis();
		if (!clavier.estHaut() && !clavier.estBas() && !clavier.estGauche() && !clavier.estDroite())
			dernierDeplacement = boucle - 300;
		if (boucle - dernierDeplacement > 200) {
			if (clavier.estHaut()) {
				// Letters cycle through A to Z in both directions by char arithmetic, wrapping at
				// each end.
				nom[choix]--;
				if (nom[choix] < 'A')
					nom[choix] = 'Z';
				dernierDeplacement = boucle;
			} else if (clavier.estBas()) {
				nom[choix]++;
				if (nom[choix] > 'Z')
					nom[choix] = 'A';
				dernierDeplacement = boucle;
			}
		}
		// Enter is not held back by the 200 ms gate that limits the arrows.
		if (clavier.estEntrer()) {
			if (choix < 2) {
				clavier.validerEntrer();
				choix++;
			} else {
				ok = true;
				clavier.validerEntrer();
				enregistrerScore();
			}
		}
	}

	public boolean menuPrincipal() {
		return ok;
	}

	public void dessiner(Graphics2D graphics2D) {

		graphics2D.drawImage(ImageManager.getImagemanager().getImageInfos(5).getImage(), 362, 284, null);

		graphics2D.setColor(Color.WHITE);
		graphics2D.setFont(new Font("Monospaced", Font.BOLD, 30));

		// Only the letters already chosen and the one being edited are drawn, 30 pixels apart.
		for (int i = 0; i <= choix; i++) {
			graphics2D.drawString(Character.toString(nom[i]), 465 + 30 * i, 420);
		}
	}

}
