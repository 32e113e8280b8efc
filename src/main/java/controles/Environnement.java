/*
 * Holds one game session's state (score, lives, continues, bonus timers, player, ball, shot and
 * bonus lists) and advances it as a mode machine. reset builds the shared instance. Each frame,
 * raffraichir receives the elapsed milliseconds and counts down the timed modes. While playing, it
 * also runs enemy fire, the bonus timers and the level clock, and it moves between modes through
 * setMode, which also picks the music. Keyboard flags come from ClavierManager and level data from
 * NiveauManager, and dessiner draws the top bar plus the overlay of the current mode.
 */
package controles;

import elements.Balle;
import elements.Bonus;
import elements.Dessinable;
import elements.Joueur;
import elements.Raffraichissable;
import elements.Tir;
import elements.ennemis.Ennemi;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;

import menus.MenuDemandeNom;
import menus.MenuPause;

public class Environnement implements Raffraichissable, Dessinable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until reset is first called.
	 */
	public static Environnement env;
	// TEMPS_ENTRE_DEUX_TIRS_ENNEMIS = temps en millisecondes, POUR TOUS LES ENNEMIS
	private static int TEMPS_ENTRE_DEUX_TIRS_ENNEMIS = 2000, TEMPS_BONUS = 60000;
	// définitions des différents modes de jeu
	public static int MODE_JEU = 0, MODE_PAUSE = 1, MODE_INTRO = 2, MODE_FIN_NIVEAU = 3, MODE_GAME_OVER = 4,
			MODE_FIN_JEU = 5, MODE_DEMANDER_NOM = 6, QUITTER = 7;

	// valeurs utilisées par les bonus : 0.6 (vitesse ralentie), 1 (normale), 1.4 (vitesse augmentée)
	private float vitesseDuJeu = 1f;
	// pause est un entier selon le mode de jeu. Voir modes ci-dessus
	private int pause;
	// vrai si la partie est allee jusqu'a la fin du dernier niveau
	private boolean jeuTermine;
	/**
	 * temps is the countdown in milliseconds of the timed modes and is set by setMode;
	 * tempsAvantProchainTirEnnemi counts down to the next enemy shot.
	 */
	private long temps, tempsAvantProchainTirEnnemi = TEMPS_ENTRE_DEUX_TIRS_ENNEMIS;
	private int score, nombreVies = 3, nombreContinues;
	/**
	 * Remaining milliseconds of each bonus; setBonus keeps at most one timer of each size pair and
	 * each speed pair above zero.
	 */
	private long tempsBonusAugmenteTaille, tempsBonusDiminueTaille, tempsBonusDiminueVitesse, tempsBonusAugmenteVitesse;

	private Joueur joueur;
	private Balle balle;
	private Vector<Tir> tirsJoueur, tirsEnnemis;
	private Vector<Bonus> bonus;

	private MenuPause menuPause;
	private MenuDemandeNom menuDemanderNom;

	/**
	 * init runs before the player exists, so its null check skips the player here; setMode then
	 * starts the intro music and a 2300 ms countdown.
	 */
	private Environnement() {
		lireOptions();
		score = 0;
		init();
		joueur = new Joueur();
		balle = new Balle();
		tirsJoueur = new Vector<Tir>( 0 );
		tirsEnnemis = new Vector<Tir>( 0 );
		bonus = new Vector<Bonus>( 0 );

		menuPause = new MenuPause();

		setMode( MODE_INTRO );
	}

	/**
	 * Replaces the whole session, so score, lives and continues start over and the options file is
	 * read again.
	 */
	public static void reset() {
		env = new Environnement();
	}

	public static Environnement getEnvironnement() {
		return env;
	}

	public void init() {
		tempsBonusAugmenteTaille = 0;
		tempsBonusDiminueTaille = 0;
		tempsBonusDiminueVitesse = 0;
		tempsBonusAugmenteVitesse = 0;
		if (joueur != null)
			joueur.init();
	}

	/**
	 * Any failure, including a missing entry that makes parseInt throw on null, gives 3 continues.
	 */
	public void lireOptions() {
		Properties lecteur = new Properties();
		try {
			FileInputStream fichier = new FileInputStream("Data/options.sb");
			lecteur.load( fichier );
			fichier.close();
			nombreContinues = Integer.parseInt( lecteur.getProperty( "nombreContinues" ) );
		} catch (Exception e) {
			// si le fichier n'existe pas ou qu'il y a une erreur, on applique le nombre de continues par défaut
			nombreContinues = 3;
		}
	}

	public Joueur getJoueur() {
		return joueur;
	}

	public Balle getBalle() {
		return balle;
	}

	public Vector<Tir> getTirsJoueur() {
		return tirsJoueur;
	}

	public Vector<Tir> getTirsEnnemis() {
		return tirsEnnemis;
	}

	public Vector<Bonus> getBonus() {
		return bonus;
	}

	public boolean estJeu() {
		if (pause == MODE_JEU)
			return true;
		return false;
	}

	public float getVitesseDuJeu() {
		return vitesseDuJeu;
	}

	public int getScore() {
		return score;
	}

	/**
	 * True only after raffraichir stores QUITTER, once the name entry menu asks for the main menu.
	 */
	public boolean finJeu() {
		if (pause == QUITTER) {
			return true;
		}else {
			return false;
		}
	}

	public boolean estJeuTermine() {
		return jeuTermine;
	}

	/**
	 * Timed modes load their countdown: 2500 ms for level end, 2300 for intro, 7000 for game over
	 * and 3000 for game end. MODE_JEU leaves temps unchanged, pause and QUITTER only store the
	 * mode, and name entry gets a new menu on every call.
	 */
	public void setMode(int etat) {
		if (etat == MODE_FIN_NIVEAU) {
			temps = 2500;
			SonManager.getSonManager().stopMusiqueJeu();
			SonManager.getSonManager().jouerMusiqueFinNiveau();
			getEnvironnement().getBalle().setEtat( Balle.ACCROCHEE_AU_JOUEUR );
		} else if (etat == MODE_INTRO) {
			temps = 2300;
			SonManager.getSonManager().jouerMusiqueIntro();
		} else if (etat == MODE_GAME_OVER) {
			temps = 7000;
			SonManager.getSonManager().stopMusiqueJeu();
			SonManager.getSonManager().jouerMusiqueGameOver();
		} else if (etat == MODE_FIN_JEU) {
			temps = 3000;
			jeuTermine = true;
			SonManager.getSonManager().stopMusiqueJeu();
			SonManager.getSonManager().jouerMusiqueFinJeu();
		} else if (etat == MODE_JEU) {
			SonManager.getSonManager().jouerMusiqueJeu();
		} else if (etat == MODE_DEMANDER_NOM) {
			menuDemanderNom = new MenuDemandeNom();
		}
		pause = etat;
	}

	/**
	 * Taking the same bonus again refreshes it to 60000 ms, while the opposite one cancels it
	 * instead of starting. With size up at 20000 ms, a size down bonus fails the first test
	 * because the other timer is not 0; the second test then sets size up to 0, and the next
	 * gererBonus restores normal size.
	 */
	public void setBonus(int bonus) {
		// gestion des tailles
		if (bonus == Bonus.AUGMENTE_TAILLE) {
			if (tempsBonusAugmenteTaille >= 0 && tempsBonusDiminueTaille == 0) {
				tempsBonusAugmenteTaille = TEMPS_BONUS;
			} else if (tempsBonusAugmenteTaille == 0 && tempsBonusDiminueTaille > 0) {
				tempsBonusDiminueTaille = 0;
			}
		} else if (bonus == Bonus.DIMINUE_TAILLE) {
			if (tempsBonusDiminueTaille >= 0 && tempsBonusAugmenteTaille == 0) {
				tempsBonusDiminueTaille = TEMPS_BONUS;
			} else if (tempsBonusDiminueTaille == 0 && tempsBonusAugmenteTaille > 0) {
				tempsBonusAugmenteTaille = 0;
			}
		}

		// gestion des vitesses
		if (bonus == Bonus.AUGMENTE_VITESSE) {
			if (tempsBonusAugmenteVitesse >= 0 && tempsBonusDiminueVitesse == 0) {
				tempsBonusAugmenteVitesse = TEMPS_BONUS;
			} else if (tempsBonusAugmenteVitesse == 0 && tempsBonusDiminueVitesse > 0) {
				tempsBonusDiminueVitesse = 0;
			}
		} else if (bonus == Bonus.DIMINUE_VITESSE) {
			if (tempsBonusDiminueVitesse >= 0 && tempsBonusAugmenteVitesse == 0) {
				tempsBonusDiminueVitesse = TEMPS_BONUS;
			} else if (tempsBonusDiminueVitesse == 0 && tempsBonusAugmenteVitesse > 0) {
				tempsBonusAugmenteVitesse = 0;
			}
		} else if (bonus == Bonus.AJOUTE_VIE) {
			ajouterVie();
		} else if (bonus == Bonus.RETIRE_VIE) {
			perdreVie();
		}

	}

	public void setVitesseDuJeu(float valeurVitesse) {
		vitesseDuJeu = valeurVitesse;
	}

	/**
	 * When lives run out, a continue is spent for 3 fresh lives, and game over comes only once
	 * continues drop below 0. With 1 life and 0 continues: lives become 0, so lives go to 3 and
	 * continues to -1, then both are set to 0 and the mode switches.
	 */
	public void perdreVie() {
		balle.setEtat( Balle.ACCROCHEE_AU_JOUEUR );
		joueur.init();
		init();
		SonManager.getSonManager().jouerMortBalle();
		nombreVies--;
		if (nombreVies < 1) {
			nombreVies = 3;
			nombreContinues--;
		}
		if (nombreContinues < 0) {
			nombreVies = 0;
			nombreContinues = 0;
			setMode( MODE_GAME_OVER );
		}
	}

	/**
	 * From 3 lives, adding one gives 4, so continues rise by 1 and lives restart at 1.
	 */
	public void ajouterVie() {
		nombreVies++;
		if (nombreVies > 3) {
			nombreContinues++;
			nombreVies = 1;
		}
	}

	public void ajouterPoints(int points) {
		score += points;
	}

	/**
	 * New vectors replace the old ones, so a reference taken earlier from a getter keeps the old
	 * contents and no longer matches the session. The enemy fire delay also restarts at full
	 * length.
	 */
	public void viderVecteurs() {
		tirsEnnemis = new Vector<Tir>( 0 );
		tirsJoueur = new Vector<Tir>( 0 );
		bonus = new Vector<Bonus>( 0 );
		tempsAvantProchainTirEnnemi = TEMPS_ENTRE_DEUX_TIRS_ENNEMIS;
	}

	// cette méthode gère ce qui arrive au joueur si un bonus lui tombe dessus
	private void gererBonus(long temps) {
		// gestion des tailles
		if (tempsBonusAugmenteTaille > 0) {
			// Each frame subtracts the elapsed time, clamped at 0. With 500 ms left and an 800 ms
			// frame, the timer becomes 0 and the large size still applies this frame; the next
			// call falls through to normal size.
			tempsBonusAugmenteTaille = Math.max( 0, tempsBonusAugmenteTaille - temps );
			joueur.setTaille( Joueur.TAILLE_GRANDE );
		} else if (tempsBonusDiminueTaille > 0) {
			tempsBonusDiminueTaille = Math.max( 0, tempsBonusDiminueTaille - temps );
			joueur.setTaille( Joueur.TAILLE_PETITE );
		} else {
			joueur.setTaille( Joueur.TAILLE_NORMALE );
		}

		// gestion des vitesses
		if (tempsBonusDiminueVitesse > 0) {
			// Slow is checked first, but setBonus never lets both speed timers be positive, so at
			// most one of these branches can match.
			tempsBonusDiminueVitesse = Math.max( 0, tempsBonusDiminueVitesse - temps );
			vitesseDuJeu = 0.6f;
		} else if (tempsBonusAugmenteVitesse > 0) {
			tempsBonusAugmenteVitesse = Math.max( 0, tempsBonusAugmenteVitesse - temps );
			vitesseDuJeu = 1.4f;
		} else {
			vitesseDuJeu = 1f;
		}

	}

	// gérer les tirs des ennemis
	private void gererTirsEnnemis(long temps) {
		// The delay counts down until it reaches 0 or below; then a random enemy is picked, with
		// nextFloat in [0,1) times the list size giving an index from 0 to size minus 1.
		if (tempsAvantProchainTirEnnemi > 0)
			tempsAvantProchainTirEnnemi -= temps;
		else if (!NiveauManager.getNiveauManager().levelClear()) {
			// on choisit un ennemi au hasard qui tirera
			Ennemi e = NiveauManager.getNiveauManager().getEnnemis()
					.get( (int) (new Random().nextFloat() * NiveauManager.getNiveauManager().getEnnemis().size()) );
			// l'ennemi ne tire que s'il est prêt
			if (e.pretaTirer()) {
				// The delay restarts only after a real shot. If the chosen enemy is not ready, the
				// delay stays at or below 0 and another enemy is drawn on the next frame.
				e.tirer();
				tempsAvantProchainTirEnnemi = TEMPS_ENTRE_DEUX_TIRS_ENNEMIS;
			}
		}
	}

	@Override
	public void raffraichir(long t) {
		if (pause == MODE_INTRO) { // Mode INTRO
			temps -= t;
			if (temps <= 0)
				setMode( MODE_JEU );
		} else if (pause == MODE_JEU) { // Mode JEU
			// Switching to level end does not end this frame's work: enemy fire, bonuses, the
			// level clock and Escape are still handled below.
			if (NiveauManager.getNiveauManager().levelClear()) {
				setMode( MODE_FIN_NIVEAU );
			}
			gererTirsEnnemis( t );
			gererBonus( t );
			// The level clock can go below 0 after a subtraction and is clamped on the following
			// frame: 300 ms left with t at 500 gives -200, then 0.
			if (NiveauManager.getNiveauManager().getTempsRestant() > 0)
				NiveauManager.getNiveauManager().setTempsRestant( NiveauManager.getNiveauManager().getTempsRestant() - t );
			else if (NiveauManager.getNiveauManager().getTempsRestant() < 0)
				NiveauManager.getNiveauManager().setTempsRestant( 0 );
			if (ClavierManager.getClavierManager().estEchappe()) {
				SonManager.getSonManager().pauseMusiqueJeu();
				// Escape is consumed before pausing so the same press is not seen again on a later
				// frame.
				ClavierManager.getClavierManager().validerEchappe();
				setMode( MODE_PAUSE );
			}
		} else if (pause == MODE_PAUSE) { // Mode PAUSE
			menuPause.raffraichir( t );
			if (menuPause.continuer()) {
				SonManager.getSonManager().repriseMusiqueJeu();
				// All flags are cleared so keys pressed in the pause menu do not act once play
				// resumes.
				ClavierManager.getClavierManager().validerTout();
				setMode( Environnement.MODE_JEU );
			} else if (menuPause.retourAuMenu()) {
				// Leaving from pause goes through game over, with its 7000 ms countdown and music,
				// before the name entry.
				setMode( MODE_GAME_OVER );
				ClavierManager.getClavierManager().validerTout();
			}
		} else if (pause == MODE_FIN_NIVEAU) { // Mode FIN_NIVEAU
			temps -= t;
			// After 2500 ms, NiveauManager.niveauSuivant is called; this method does not change
			// the mode here.
			if (temps <= 0)
				NiveauManager.getNiveauManager().niveauSuivant();
		} else if (pause == MODE_FIN_JEU) { // Mode FIN_JEU
			temps -= t;
			if (temps <= 0)
				setMode( MODE_DEMANDER_NOM );
		} else if (pause == MODE_GAME_OVER) { // Mode GAME_OVER
			temps -= t;
			if (temps <= 0)
				setMode( MODE_DEMANDER_NOM );
		} else if (pause == MODE_DEMANDER_NOM) { // Mode DEMANDER_NOM
			menuDemanderNom.raffraichir( t );
			if (menuDemanderNom.menuPrincipal()) {
				// QUITTER is stored directly, skipping setMode, and no branch handles it, so
				// updates stop while finJeu reports true.
				pause = QUITTER;
			}
		}
	}

	/**
	 * Draws the top bar at fixed pixel positions, then one overlay per mode; MODE_JEU and QUITTER
	 * draw no overlay.
	 */
	@Override
	public void dessiner(Graphics2D graphics2D) {
		// dessin du tableau de jeu
		graphics2D.drawImage( ImageManager.getImagemanager().getImageTableauJeu().getImage(), 0, 0, null );
		// dessin du score
		graphics2D.setColor( Color.black );
		graphics2D.drawString( Integer.toString( score ), 95, 18 );
		graphics2D.drawString( "NIVEAU " + NiveauManager.getNiveauManager().getNumNiveau(), 570, 18 );
		// dessin des balles restantes
		for (int i = 0; i < nombreVies; i++) {
			graphics2D.drawImage( ImageManager.getImagemanager().getImageBalle().getImage(), 750 + i * 25, 7, null );
		}
		graphics2D.drawString( Integer.toString( nombreContinues ), 945, 18 );
		// dessin du bonus Taille si actif
		if (tempsBonusAugmenteTaille > 0) {
			// Bonus images are indexed by the Bonus constant minus 1, and remaining seconds come
			// from integer division, so 59999 ms shows 59.
			graphics2D.drawImage(
					ImageManager.getImagemanager().getImageBonus( Bonus.AUGMENTE_TAILLE - 1 ).getImage(), 180, 5, null );
			graphics2D.setColor( Color.blue );
			graphics2D.drawString( Integer.toString( (int) (tempsBonusAugmenteTaille / 1000) ), 210, 18 );
		} else if (tempsBonusDiminueTaille > 0) {
			graphics2D.drawImage(
					ImageManager.getImagemanager().getImageBonus( Bonus.DIMINUE_TAILLE - 1 ).getImage(), 180, 5, null );
			graphics2D.setColor( Color.red );
			graphics2D.drawString( Integer.toString( (int) (tempsBonusDiminueTaille / 1000) ), 210, 18 );
		}
		// dessin du bonus Vitesse si actif
		if (tempsBonusAugmenteVitesse > 0) {
			graphics2D.drawImage(
					ImageManager.getImagemanager().getImageBonus( Bonus.AUGMENTE_VITESSE - 1 ).getImage(), 280, 5, null );
			graphics2D.setColor( Color.red );
			graphics2D
					.drawString( Integer.toString( (int) (tempsBonusAugmenteVitesse / 1000) ), 310, 18 );
		} else if (tempsBonusDiminueVitesse > 0) {
			graphics2D.drawImage(
					ImageManager.getImagemanager().getImageBonus( Bonus.DIMINUE_VITESSE - 1 ).getImage(), 280, 5, null );
			graphics2D.setColor( Color.blue );
			graphics2D
					.drawString( Integer.toString( (int) (tempsBonusDiminueVitesse / 1000) ), 310, 18 );
		}
		// dessin du niveau de tilt
		graphics2D.drawString( Integer.toString( NiveauManager.getNiveauManager().getNumTilt() ), 290, 18 );
		// dessin du temps restant
		graphics2D.setColor( Color.black );
		// Just before this, the tilt count was drawn in whatever color the bonus block left
		// (black, blue or red). The bold font set here stays on the context for the overlays
		// below.
		graphics2D.setFont( new Font( "Monospaced", Font.BOLD, 18 ) );
		graphics2D.drawString( Integer.toString( (int) NiveauManager.getNiveauManager().getTempsRestant() / 1000 ),
				485, 20 );
		// en fonction de l'état, on a des images différentes :
		if (pause == MODE_INTRO) { // Mode INTRO
			graphics2D.drawImage( ImageManager.getImagemanager().getImageInfos( 0 ).getImage(), 362, 284, null );
		} else if (pause == MODE_FIN_NIVEAU) { // Mode FIN_NIVEAU
			graphics2D.drawImage( ImageManager.getImagemanager().getImageInfos( 1 ).getImage(), 362, 284, null );
		} else if (pause == MODE_GAME_OVER) { // Mode GAME_OVER
			graphics2D.drawImage( ImageManager.getImagemanager().getImageInfos( 2 ).getImage(), 362, 284, null );
		} else if (pause == MODE_FIN_JEU) { // Mode FIN_JEU
			graphics2D.drawImage( ImageManager.getImagemanager().getImageInfos( 4 ).getImage(), 362, 284, null );
		} else if (pause == MODE_DEMANDER_NOM) { // Mode DEMANDER_NOM
			menuDemanderNom.dessiner( graphics2D );
		} else if (pause == MODE_PAUSE) { // Mode PAUSE
			menuPause.dessiner( graphics2D );
		}
	}

}
