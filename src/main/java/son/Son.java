/*
 * Loads a whole audio file into a Clip and plays it a counted number of times on a background
 * thread. boucle sets the remaining play count in tour and starts the thread once; run polls every
 * 99 ms, starts the clip, waits for it to end, rewinds it and decrements tour. stop clears the
 * thread field, which ends run's loop. Fields read by both the caller and the worker are volatile.
 */
package son;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;

public class Son implements Runnable
{
	  private AudioInputStream lecteurAudio;
	  private AudioFormat format;
	  private Clip clip;
	  private volatile Thread thread;
	  private volatile int tour;
	 	
	  private volatile boolean pause;
	  private boolean fermerALaFin;
	  public boolean ok = true;
	 
	  
	  public Son(File fichier) throws Exception 
	  {
		  	lecteurAudio = AudioSystem.getAudioInputStream(fichier);
	        format = lecteurAudio.getFormat();
	        
	        // un son u-law ou a-law est converti en PCM signe pour pouvoir etre joue par un Clip
	        if (format.getEncoding() == AudioFormat.Encoding.ULAW || format.getEncoding() == AudioFormat.Encoding.ALAW) 
	        {
	            // Sample size and frame size are doubled, turning 8-bit samples into 16-bit
	            // big-endian signed PCM; an 8-bit mono frame of 1 byte becomes 2 bytes.
	            AudioFormat tmp = new AudioFormat(
	                    AudioFormat.Encoding.PCM_SIGNED,
	                    format.getSampleRate(),
	                    format.getSampleSizeInBits() * 2,
	                    format.getChannels(),
	                    format.getFrameSize() * 2,
	                    format.getFrameRate(),
	                    true);
	            lecteurAudio = AudioSystem.getAudioInputStream(tmp, lecteurAudio);
	            format = tmp;
	        }
	        
	        // Buffer size is frame count times frame size, e.g. 22050 frames of 2 bytes is 44100
	        // bytes.
	        DataLine.Info info = new DataLine.Info(Clip.class,
	                lecteurAudio.getFormat(),
	                ((int) lecteurAudio.getFrameLength() * format.getFrameSize()));
	 
	        clip = (Clip) AudioSystem.getLine(info);
	        clip.open(lecteurAudio);
	        // clip.open has loaded the data into the clip, so the stream can be closed here.
	        lecteurAudio.close();
	    }
	 
	 
	    public void jouer() 
	    {
	        boucle(1);
	    }
	 
	   
	    public void boucle() 
	    {
	        boucle(Integer.MAX_VALUE);
	    }
	 
	   
	    public void boucle(int nbFois) 
	    {
	        // Only one worker thread per Son; calling again while it runs just resets the play
	        // count.
	        if(thread==null)
	        {
	        	thread= new Thread(this);
	        	thread.start();
	        }
	       // tour is the number of plays left; boucle() passes Integer.MAX_VALUE to loop without
	       // practical end.
	       tour = nbFois;
	    }
	 
	  
	    public void pause() 
	    {
	        if (estEntrainDeJouer()) 
	        {
	            clip.stop();
	            pause = true;
	        }
	    }
	 
	    public void reprise() 
	    {
	        if (pause) 
	        {
	            pause = false;
	            clip.start();
	        }
	    }
	 
	   
	    public void stop() 
	    {
	        clip.stop();
	        clip.setMicrosecondPosition(0);
	        pause = false;
	        tour = 0;
	        // Clearing thread makes run's loop condition false, so the worker exits at its next
	        // check; a later boucle starts a new thread.
	        thread=null;
	    }
	 
 
 
	    /**
	     * clip is null afterwards, so this Son cannot be played again.
	     */
	    public void fermer() 
	    {
	        stop();
	        clip.close();
	        clip = null;
	        format = null;
	    }
	    
	    
	    public boolean estEnPause()
	    {
	    	return this.pause;
	    }
	    
	    public boolean estEntrainDeJouer()
	    {
	    	// Counts as playing whenever plays remain and it is not paused, including the 99 ms
	    	// before run starts the clip.
	    	if(!pause && tour>0)
	    		return true;    	
	    
	    	return false;
	    }
 
 
 		// Boucle de lecture : joue le clip une fois par tour restant, jusqu'a ce que stop() libere le thread
 		public void run()
 		{
 			// The loop continues only while this thread is still the one recorded in thread.
 			while(thread==Thread.currentThread())
 			{
 				try{Thread.sleep(99);}catch (Exception e){}
 				
 				
 				if(tour>0)
 				{
 					clip.start();
 					
 					try{Thread.sleep(99);}catch (Exception e){}
 					
 		 			// A paused clip is inactive, so the pause flag keeps this wait from treating a
 		 			// pause as the end of a play.
 		 			while(thread==Thread.currentThread() && (clip.isActive() || pause==true))
 		 			{
 		 		 		try{Thread.sleep(99);}catch (Exception e){break;}
 		 			}
 		 			// Re-checked so a stop during the wait does not rewind or decrement again.
 		 			if(thread==Thread.currentThread())
 		 			{
 		 			
 		 				clip.stop();
 		 				clip.setMicrosecondPosition(0);
 		 				--tour;
 		 			
 		 				// When the last play ends and fermerALaFin is set, the clip is released.
 		 				if(tour<1 && fermerALaFin) this.fermer();
 		 		}	
 			}
 			
 		}
	    }

}
