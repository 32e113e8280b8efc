package jeu;

import controles.Environnement;
import controles.ImageManager;
import controles.NiveauManager;
import controles.OptionsManager;

import elements.Balle;
import elements.Bonus;
import elements.Tir;
import elements.ennemis.Ennemi;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferStrategy;

/**
 * Permet la gestion de la partie avec ses niveaux, son environnement, les actions que le joueur peut effectuer,...
 */
public class Jeu {
	/**
	 * Set at the start of run(), not in the constructors.
	 */
	private OptionsManager om;

	/**
	 * Construit la classe Jeu dans le cas d'une nouvelle partie
	 */
	public Jeu(){
		// Reset before the level manager is set up, so a new game never sees objects left from a
		// previous one.
		Environnement.reset();
		NiveauManager.init();
	}

	/**
	 * Construit la classe Jeu dans le cas où l'on veut charger un niveau en particulier
	 * @param niveau
	 */
	public Jeu(int niveau){
		Environnement.reset();
		// The argument counts levels from 1 and the manager counts from 0. For example, level 3 is
		// loaded as index 2.
		NiveauManager.init(niveau-1);
	}

	/**
	 * Boucle de jeu
	 * @param strategy
	 */
	public void run(BufferStrategy strategy) {
		// Durée de la dernière frame
		long tempsDerniereFrame = System.currentTimeMillis();

		om=OptionsManager.getInstance();

		// This blocks until the game ends. The caller's own loop is paused the whole time.
		while(!Environnement.getEnvironnement().finJeu()){
			long tempsDepuisLaDerniereFrame = System.currentTimeMillis() - tempsDerniereFrame;
			tempsDerniereFrame = System.currentTimeMillis();
			// The step is capped at 50 ms so a stall doesn't make objects jump. For example, a 300
			// ms pause still moves everything by only 50 ms.
			if(tempsDepuisLaDerniereFrame > 50){
				tempsDepuisLaDerniereFrame = 50;
			}

			// Init graphique
			Graphics2D graphics2D = (Graphics2D)strategy.getDrawGraphics();

			// Si la résolution est différente de 1024x768, nous allons devoir appliquer un scale
			if(om.get("width")!=1024 || om.get("height")!=768){
				// Everything is drawn in 1024x768 coordinates and scaled to the window. For
				// example, 1280x960 gives 1.25 on both axes. The literal 1024. forces
				// floating-point division, since integer division would give 1.
				graphics2D.scale(om.get("width")/1024., om.get("height")/768.);

				graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
				graphics2D.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,RenderingHints.VALUE_COLOR_RENDER_QUALITY);
				graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
				graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			} else {
				graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_SPEED);
				graphics2D.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,RenderingHints.VALUE_COLOR_RENDER_SPEED);
				graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
				graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			}

			// Any exception from these two hints is swallowed, so the frame is still drawn.
			try {
				graphics2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
				graphics2D.setRenderingHint(RenderingHints.KEY_DITHERING,RenderingHints.VALUE_DITHER_DISABLE);
			} catch(Exception e){}

			// Raffraichissement des positions
			raffraichir(tempsDepuisLaDerniereFrame);

			// Collisions
			collisions();
			
			// Destruction des éléments morts
			destruction();
			
			// Dessins
			dessinner(graphics2D);

			// A new Graphics is taken each frame, so the scale and hints above never build up from
			// one frame to the next.
			graphics2D.dispose();
			strategy.show();
			// The 1 ms sleep gives the CPU back between frames.
			try {Thread.sleep(1);} catch (InterruptedException e) {e.printStackTrace();}
		}
	}

	/**
	 * Supprime les ennemis, les tirs et les bonus qui sont morts
	 */
	private void destruction() {
		// Outside active play nothing is removed, so dead objects stay in the lists.
		if(!Environnement.getEnvironnement().estJeu()){
			return;
		}
		/* Ennemis */
		for(int i=0; i<NiveauManager.getNiveauManager().getEnnemis().size(); i++){
			if(NiveauManager.getNiveauManager().getEnnemis().get(i).estMort()){
				NiveauManager.getNiveauManager().getEnnemis().remove(i);
				// Removing shifts the next element into index i. Stepping back keeps it from being
				// skipped.
				i--;
			}
		}

		/*Tirs ennemis*/
		for(int i=0; i<Environnement.getEnvironnement().getTirsEnnemis().size(); i++){
			if(Environnement.getEnvironnement().getTirsEnnemis().get(i).estMort()){
				Environnement.getEnvironnement().getTirsEnnemis().remove(i);
				i--;
			}
		}

		/*Tirs Joueur*/
		for(int i=0; i<Environnement.getEnvironnement().getTirsJoueur().size(); i++){
			if(Environnement.getEnvironnement().getTirsJoueur().get(i).estMort()){
				Environnement.getEnvironnement().getTirsJoueur().remove(i);
				i--;
			}
		}

		/*Bonus*/
		for(int i=0; i<Environnement.getEnvironnement().getBonus().size(); i++){
			if(Environnement.getEnvironnement().getBonus().get(i).estMort()){
				Environnement.getEnvironnement().getBonus().remove(i);
				i--;
			}
		}
	}

	/**
	 * Détection des collisions
	 */
	private void collisions() {

		if(!Environnement.getEnvironnement().estJeu()){
			return;
		}

		// Rebond de la balle sur le joueur
		Environnement.getEnvironnement().getJoueur().collision(Environnement.getEnvironnement().getBalle());

		// État du rebond de la balle sur les ennemis
		boolean collisionBalleEnnemi=false;
		// Every enemy is tested even after one hit, so several enemies can react to the ball in
		// the same frame.
		for(int i=0; i<NiveauManager.getNiveauManager().getEnnemis().size(); i++){
			if(NiveauManager.getNiveauManager().getEnnemis().get(i).collision(Environnement.getEnvironnement().getBalle())){
				collisionBalleEnnemi=true;
			}
		}
		// setLast is called only in frames where no enemy touched the ball.
		if(!collisionBalleEnnemi){
			Environnement.getEnvironnement().getBalle().setLast();	
		}

		// Gestion des tirs touchant un ennemi si des tirs sont effectués
		for(int i=0; i<NiveauManager.getNiveauManager().getEnnemis().size(); i++){
			for(int j=0; j<Environnement
					.getEnvironnement().getTirsJoueur().size(); j++){
				NiveauManager.getNiveauManager().getEnnemis().get(i).collision(Environnement.getEnvironnement().getTirsJoueur().get(j));
			}
		}
		
		// Gestion des tirs touchant le joueur
		for(int j=0; j<Environnement
				.getEnvironnement().getTirsEnnemis().size(); j++){
			Environnement.getEnvironnement().getJoueur().collision(Environnement.getEnvironnement().getTirsEnnemis().get(j));
		}

		// Gestion des bonus
		for(int j=0; j<Environnement
				.getEnvironnement().getBonus().size(); j++){
			Environnement.getEnvironnement().getJoueur().collision(Environnement.getEnvironnement().getBonus().get(j));
		}
		
		// Shots are tested against the ball only while its state is LIBRE.
		if(Environnement.getEnvironnement().getBalle().getEtat()==Balle.LIBRE){
			for(int i=0; i<Environnement
					.getEnvironnement().getTirsEnnemis().size(); i++){
				Environnement.getEnvironnement().getBalle().collision(Environnement
						.getEnvironnement().getTirsEnnemis().get(i));
			}
		
			for(int i=0; i<Environnement
					.getEnvironnement().getTirsJoueur().size(); i++){
				Environnement.getEnvironnement().getBalle().collision(Environnement
						.getEnvironnement().getTirsJoueur().get(i));
			}
		
		}
	}

	/**
	 * Mise à jour de toutes les positions des éléments de l'environnement
	 * @param temps
	 */
	private void raffraichir(long temps) {
		// The environment updates every frame. The game objects below update only during active
		// play.
		Environnement.getEnvironnement().raffraichir(temps);

		if(!Environnement.getEnvironnement().estJeu()){
			return;
		}

		Environnement.getEnvironnement().getJoueur().raffraichir(temps);
		for (int i = 0; i < NiveauManager.getNiveauManager().getEnnemis().size(); i++) {
			NiveauManager.getNiveauManager().getEnnemis().get(i).raffraichir(temps);
		}
		for (int i = 0; i < Environnement
				.getEnvironnement().getTirsEnnemis().size(); i++) {
			Environnement
			.getEnvironnement().getTirsEnnemis().get(i).raffraichir(temps);
		}
		for (int i = 0; i < Environnement
				.getEnvironnement().getTirsJoueur().size(); i++) {
			Environnement
			.getEnvironnement().getTirsJoueur().get(i).raffraichir(temps);
		}
		for (int i = 0; i < Environnement
				.getEnvironnement().getBonus().size(); i++) {
			Environnement
			.getEnvironnement().getBonus().get(i).raffraichir(temps);
		}
		Environnement.getEnvironnement().getBalle().raffraichir(temps);
	}

	/**
	 * Dessiner les différents éléments de l'environnement
	 * @param graphics2D
	 */
	private void dessinner(Graphics2D graphics2D) {

		// Fond
		if(ImageManager.getImagemanager().getImageNiveau()!=null){
			graphics2D.drawImage(ImageManager.getImagemanager().getImageNiveau().getImage(), 0, 0, null);
		} else {
			// With no level image, the 1024x768 area is filled with the current colour.
			graphics2D.fillRect(0, 0, 1024, 768);
		}

		Environnement.getEnvironnement().getJoueur().dessiner(graphics2D);
		for (int i = 0; i < NiveauManager.getNiveauManager().getEnnemis().size(); i++) {
			NiveauManager.getNiveauManager().getEnnemis().get(i).dessiner(graphics2D);
		}
		for (int i = 0; i < Environnement.getEnvironnement().getTirsEnnemis().size(); i++) {
			Environnement.getEnvironnement().getTirsEnnemis().get(i).dessiner(graphics2D);
		}
		for (int i = 0; i < Environnement.getEnvironnement().getTirsJoueur().size(); i++) {
			Environnement.getEnvironnement().getTirsJoueur().get(i).dessiner(graphics2D);
		}
		for (int i = 0; i < Environnement.getEnvironnement().getBonus().size(); i++) {
			Environnement.getEnvironnement().getBonus().get(i).dessiner(graphics2D);
		}
		Environnement.getEnvironnement().getBalle().dessiner(graphics2D);

		// Dessin de l'environnement
		Environnement.getEnvironnement().dessiner(graphics2D);
	}
}
