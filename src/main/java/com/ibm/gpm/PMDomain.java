/*
 * PMDomain is the shared base for a monitored domain. It tracks the domain's open or closed state,
 * the resources it contains, and its connection settings. Data is read line by line, either from a
 * UTF stream over SSL or from a plain HTTP reader. xmlOpen builds an HTTP URL from the host, the
 * XML port and a path, then scans each answer line for resource labels or a rejection. The open
 * and close menu actions clear the host from the static list of not-started hosts, record whether
 * the user closed the domain, and call the subclass open or close.
 */
package com.ibm.gpm;

import com.ibm.gpm.linux.LinImage;
import com.ibm.gpm.linux.LinPMResource;
import com.ibm.gpm.pm.RMFPMAppl;
import com.ibm.gpm.util.TimeFmt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.ProtocolException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Common base class for the domains, e.g. a Linux image.
 *
 */
public abstract class PMDomain extends PMObject implements Sampler {

	protected String    ivId;
	/**
	 * Created empty by the no-argument constructor, which the other constructor also runs, so
	 * addResource can rely on it being non-null.
	 */
	private   Vector    ivResources     = null;

	protected int       ivState         = ItemState.ST_CLOSED;
	protected int       ivPort;	

	/**
	 * One authenticator is shared by every domain and registered as the JVM default on the first
	 * xmlOpen. Each later xmlOpen overwrites its credentials, so the domain that called xmlOpen
	 * last supplies them.
	 */
	private   static PMAuthenticator cv_Authenticator = null;
	/**
	 * Static list of host names shared by all domains. Entries are removed by host name when a
	 * domain is reset, opened or closed through its actions.
	 */
	protected static final Vector     cv_ddsNotStarted = new Vector(50);
	
	protected String    ivHostName;
	protected String    ivUserId;
	protected String    ivPassword;
	protected String    ivSysplexName;
	protected boolean   iv_manuallyClosed;
	
	/**
	 * Pattern runs from year to second with no separators, giving a fixed 14-digit stamp.
	 */
	protected static SimpleDateFormat timestampFormatter = new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * When this is set and iv_sslDis exists, readNextLine reads from the SSL stream and ignores
	 * iv_bufIn.
	 */
	public boolean	        iv_useSSL;
	public DataInputStream  iv_sslDis;
	public DataOutputStream iv_sslDos;
	public BufferedReader   iv_bufIn;

	/**
	 * Cleared at the start of each xmlOpen and set only when an answer line contains the rejection
	 * text.
	 */
	protected  boolean iv_requestRejected;
	/**
	 * Set when a read throws, so a caller can tell a failed read from a normal end, since both
	 * return null.
	 */
	private    boolean iv_readFailed;


	// abstract methods that must be implemented in subclasses
	public abstract int   getIntervalSec( PMResource _res );
	public abstract int   open();
	public abstract boolean close();
	
	// abstract methods that must be implemented in subclasses
	public abstract String getName();

	public abstract SimpleDateFormat getDefaultDateFormat();
	public abstract SimpleDateFormat getDateFormat() ;
	public abstract String           getTimeFormat() ;
	public abstract TimeZone         getTimeZone() ;
	public abstract Locale           getLocale() ;
	public abstract void             handleClosedError();

	public abstract int              getIntervalSec(); 		      // Sampler interface
	public abstract boolean          sample( SampleSpec _sampleSpec ); // Sampler interface
	public  boolean isOpen()
	{
		return ItemState.isState( ivState, ItemState.ST_OPENED );
	}
	public boolean isClosed()
	{
		return ItemState.isState( ivState, ItemState.ST_CLOSED ); 
	}

	final public String getId() { return ivId; }

	/**
	 * Parses the stamp with this domain's own date format into a time value, then prints that time
	 * with the default format. Series data therefore shares one stamp layout across domains.
	 */
	protected String toSeriesTimestamp( String _timestamp )
	{
		long sampleTime = TimeFmt.timeFromStamp( getDateFormat(), _timestamp );
		return TimeFmt.stampFromTime( getDefaultDateFormat(), sampleTime );
	}

	public String toString() 
	{ return new StringBuffer().append( getDescription() ).append( getAppendix() ).toString(); }

	public PMDomain() 
	{ 
		super(""); 
		ivResources = new Vector();	
		iv_manuallyClosed = false;
	}

	/**
	 * The given string serves as both the id and the displayed description.
	 */
	public PMDomain( String _describe)
	{ 
		this();
		ivId = _describe; 
		setDescription(_describe); 
		iv_manuallyClosed = false;
	}	

	public void setId(String _id) { ivId = _id; }
	
	public void resetDDSnotStarted()
	{
		cv_ddsNotStarted.removeElement( ivHostName );
	}


	public void resetManuallyClosed()    
	{
		iv_manuallyClosed = false;
	}

	public void defaultAction() { if ( isClosed() ) open(); }
	public boolean canHaveContained() { return true; }
	public boolean hasContained()  { return isOpen(); }

	public void   makeActions()
	{
		addAction( new OpenAction( this ) );
		addAction( new CloseAction( this ) );
		addAction( new DeleteAction( this ) );
		addActions( getMoreActions() );
	}


	protected PMAction [] getMoreActions() { return null; }

	protected Vector getResources() { return ivResources; }

	/**
	 * The new state is merged into the current one. Only when the result is exactly ST_CLOSED is
	 * the resource tree emptied, so closing a domain always discards what it contained.
	 */
	protected final void  setState( int _state )
	{
		ivState = ItemState.setState( ivState, _state );
		if ( ItemState.ST_CLOSED == ivState ) removeResources();
	}

	public  int numberOfResources()
	{
		return null == ivResources ? 0 : ivResources.size();
	}

	protected void addResource( PMResource _res )
	{
		ivResources.addElement( _res );
	}

	protected PMResource getResourceAt( int _i )
	{
		if ( numberOfResources() > _i )
			return (PMResource) ivResources.elementAt( _i );
		return null;
	}	

	/**
	 * Works depth first: each resource first empties its own children, then this list is cleared.
	 * notifyRemovedAll runs even when there were no resources.
	 */
	protected void removeResources()
	{
		int numRes = numberOfResources();
		if ( 0 < numRes )
		{
			for ( int i = 0; i < numRes; i++ )
			{	
				PMResource res = getResourceAt( i ); 
				if ( null != res && res.hasContained() ) 
					res.removeResources();
			}
			ivResources.removeAllElements();
		}
		notifyRemovedAll();		
	}	

	public PMAppl getAppl()
	{
		return (PMAppl) getParent();
	}

	public boolean deleteInAppl( PMAppl _appl )
	{
		// A result of 0 is the Yes button, so the domain is removed only on an explicit Yes.
		if ( 0 == JOptionPane.showConfirmDialog( PMFrame.getFrame(), PMNLS.DELETE + " " + getDescription(),
																															PerfMon.getTitle(), JOptionPane.YES_NO_OPTION ) )
		{
			_appl.removeDomain( this ); 
			return true;
		}	
		return false;
	}

	public String getHostName()
	{
		return ivHostName;
	}
	
	public int getPort()
	{
		return ivPort;
	}

	/** The port of the XML requests; a domain with a separate XML port overrides this. */
	public int getXmlPort()
	{
		return getPort();
	}

	/**
	 * The SSL stream carries strings read with readUTF, and the marker "ssl xml end" is turned
	 * into null to end the answer just as end of stream ends the plain reader. A missing stream
	 * also yields null, and on IOException the failure flag is set before returning null.
	 */
	public String readNextLine() 
	{
		String  inputLine = null;
		iv_readFailed = false;
		try {
			if (iv_useSSL && null != iv_sslDis)
			{
				inputLine = iv_sslDis.readUTF();
				if (inputLine.equals("ssl xml end"))
				{
					inputLine = null;
				}
			}
			else if (null != iv_bufIn)
				inputLine = iv_bufIn.readLine();
			else
				inputLine = null;
		}
		catch ( IOException e ) {
			System.err.println(e);
			iv_readFailed = true;
			return null;
		}
		return inputLine;
	}

	/**
	 * Returns true only if the reader was created. A ProtocolException is taken as a wrong
	 * password: the stored password is cleared and pushed into the shared authenticator, so the
	 * next request prompts again. This relies on xmlOpen having created that authenticator first.
	 * Any other I/O error closes the domain.
	 */
	public boolean open_bufIn( URL _ddsUrl ) {
		iv_bufIn = null;
		try {
			iv_bufIn =new BufferedReader( new InputStreamReader( _ddsUrl.openStream() ));
		}
		catch ( ProtocolException e )
		{
			//this happens, if password was given incorrect
			PerfMon.dispPMErrMsg(PMNLS.WRONG_PASSWORD, 3);
			ivPassword = null;
			cv_Authenticator.set(ivUserId, ivPassword);
		}
		catch ( IOException e ) {
			System.err.println( "PMDomain.open_bufIn(): I/O Exception" + e);
			e.printStackTrace();
			close();
		}
		if ( null == iv_bufIn )
			return false;
		else
			return true;
	}

    /**
     * Returns null instead of throwing for a malformed URL or any other exception, and xmlOpen
     * treats null as failure.
     */
    public URL open_ddsUrl( String _urlString ) {
        URL             ddsUrl = null;
    	try 
		{
			ddsUrl = new URL( _urlString );
		}
		catch (MalformedURLException e) {
			System.err.println(" Malformed URL Exception");
			System.err.println(e);
			return null;
		} catch ( Exception e )
			{
			System.err.println( " other exception in PMDomain.open_ddsUrl" + e);
			return null;
			}
		return ddsUrl;
	}

	public final boolean xmlOpen( String _configString ) {
    	String  inputLine    = null;
		URL     ddsUrl       = null;
		iv_requestRejected = false;
    	int     idx=0;
    	
    		//use authentication, if required
    		if ( null == cv_Authenticator ) {
    					cv_Authenticator =new PMAuthenticator( this, ivUserId, ivPassword );
    					Authenticator.setDefault( cv_Authenticator );
    				} else
    					cv_Authenticator.set(ivUserId, ivPassword);
    		
        	String urlString =                
        		    new StringBuffer().append("http://")
            						  .append(ivHostName)
            						  .append(":")
            						  .append(Integer.toString(getXmlPort()))
            						  .append(_configString)
            						  .toString();

			if ( PerfMon.trace() ) System.out.println(urlString);


        	ddsUrl = open_ddsUrl( urlString );  

			if (null == ddsUrl || !open_bufIn( ddsUrl ))
			{
				return false;
			}
			try {
				while ( ( inputLine = readNextLine() ) != null) {
					if ( PerfMon.trace() )
						System.out.println( "answer: " + inputLine);
					// The value 17 is the length of the search text. When the text is absent, -1 +
					// 17 = 16, so only idx > 16 means a label was found and idx points just past
					// its opening quote.
					idx = inputLine.indexOf("<resource label=\"") + 17 ;
					if (idx>16) {
						int idx2 = inputLine.indexOf("\"", idx);
						String resType =  inputLine.substring(idx, idx2 );
						// Only a LinImage turns labels into child resources, each name prefixed
						// with two commas; for example, "CPU" becomes ",,CPU".
						if ( this instanceof LinImage ) {
							resType = ",," + resType;
							insertChild( new LinPMResource( resType, false ));
						}
					}
					// A rejection stops reading at once. The reader is closed, the message shown,
					// and the flag set before returning false.
					idx = inputLine.indexOf("Your request has been rejected");
					if (idx>=0) {
						if ( null != iv_bufIn )
							iv_bufIn.close();
						PerfMon.dispPMErrMsg( PMNLS.DDS_REJECTED , 3 );
						iv_requestRejected = true;
						System.err.println("DDS rejected to serve this Client.");
						return false;
					}
				}
				// The loop ends on null, which means either end of data or a read error;
				// iv_readFailed tells the two apart.
				if ( null != iv_bufIn )
					iv_bufIn.close();
				if ( iv_readFailed )
					return false;
			}
			catch ( IOException e )
			{
				System.err.println(e);
				return false;
			}
		return true;
	}
	
	/**
	 * The JDK calls getPasswordAuthentication when a server asks for credentials. Name and
	 * password stay in the fields between requests, and a null password makes it prompt the user.
	 */
	public static class PMAuthenticator extends Authenticator 
	{
		String iv_name;
		String iv_passwd;
		final PMDomain domain;
			
		public void set( String _name, String _passwd )
		{
			iv_name   = _name;
			iv_passwd = _passwd;
		};
		
		public PMAuthenticator( PMDomain _domain, String _name, String _passwd )
		{
			domain = _domain;
			set( _name, _passwd );
		};
		
		protected PasswordAuthentication getPasswordAuthentication() {
			System.out.println("HTTP Basic Authentication");
			System.out.println("    Site: " + getRequestingSite());
			System.out.println("    Port: " + getRequestingPort());
			System.out.println("    Scheme: " + getRequestingScheme());
			System.out.println("    Prompt: " + getRequestingPrompt());
			if (null == iv_passwd) {
				// The dialog is modal, so setVisible below blocks until OK or Cancel disposes it.
				// The fields filled in by the buttons are read only after that.
				final JDialog dialog = new JDialog( PMFrame.getFrame(), getRequestingPrompt(), true );

				GridBagLayout      layout   = new GridBagLayout();
				dialog.getContentPane().setLayout( layout );
				GridBagConstraints constr= new GridBagConstraints();
				constr.fill    =  GridBagConstraints.BOTH;
				constr.insets  =  new Insets(4,4,4,4);
				constr.weightx = 0.0;
				constr.weighty = 0.0;
				constr.gridx = 0;
				constr.gridy = 0;
				JLabel domainL = new JLabel( PMNLS.L_LINIMAGE );
				layout.setConstraints( domainL, constr );
				dialog.getContentPane().add( domainL );
				constr.gridy = 1;
				JLabel userIdL = new JLabel( PMNLS.L_USERID );
				layout.setConstraints( userIdL, constr );
				dialog.getContentPane().add( userIdL );
				constr.gridy = 2;
				JLabel passwordL = new JLabel( PMNLS.L_PASSWORD );
				layout.setConstraints( passwordL, constr );
				dialog.getContentPane().add( passwordL );
				// Labels sit in column 0 and the input fields in column 1. The fields take the
				// rest of the row and all the extra width.
				constr.gridwidth = GridBagConstraints.REMAINDER;
				constr.weightx = 1.0;
				constr.gridx = 1;
				constr.gridy = 0;
				JTextField  domainRO = new JTextField( getRequestingSite().toString() );
				domainRO.setEditable(false);
				layout.setConstraints( domainRO, constr );
				dialog.getContentPane().add( domainRO );
				constr.gridy = 1;
				final JTextField  userIdT = new JTextField(); 
				layout.setConstraints( userIdT, constr );
				dialog.getContentPane().add( userIdT );
				constr.gridy = 2;
				final JPasswordField passwordT =  new JPasswordField();
				passwordT.setEchoChar('*');
				layout.setConstraints( passwordT, constr );
				dialog.getContentPane().add( passwordT ); 
				

				if ( null != iv_name && iv_name.length() > 0 ) userIdT.setText( iv_name );
				if ( null != iv_passwd && iv_passwd.length() > 0 ) passwordT.setText( iv_passwd );
	        
				JButton okB = new JButton( PMNLS.OK );
				okB.addActionListener(
					new ActionListener()
					{
						public void actionPerformed( ActionEvent e )
						{
							// OK stores the typed name and password, which the request then
							// returns and which are reused until replaced.
							iv_name   = userIdT.getText();
							iv_passwd = new String(passwordT.getPassword());
							dialog.dispose();
						}
					}
				);

				dialog.getContentPane().add( okB );

				JButton cancelB = new JButton( PMNLS.CANCEL );
				cancelB.addActionListener(
					new ActionListener()
					{
						public void actionPerformed( ActionEvent e )
						{
							// Cancel stores an empty, non-null password, so later requests return
							// empty credentials without prompting. It also closes the domain.
							iv_passwd = new String("");
							if ( null == iv_name )
								iv_name = iv_passwd;

							domain.close();
							dialog.dispose();			
						}
					}
				);

				dialog.getContentPane().add( cancelB );

	    		JButton helpB = new JButton( PMNLS.HELP );
				helpB.addActionListener(
					new ActionListener()
					{
	            		public void actionPerformed(ActionEvent e) 
						{
	            			PMFrame.setCursorToDefault();
	            			RMFPMAppl.showHelp( "1020" );
	            		}
	            	}
				);

	        	dialog.getContentPane().add(helpB);

		    dialog.pack();
		    dialog.setVisible(true);
		}
		// If the dialog was dismissed without a button, the password is still null and an empty
		// password is sent instead.
		return new PasswordAuthentication( iv_name, null != iv_passwd ? iv_passwd.toCharArray() : new String("").toCharArray() );
	}
	}

	protected void postSampleDone( SampleSpec _sampleSpec, String _time, String _values )
	{
		ChartEvent chartEvent= new ChartEvent( _sampleSpec, _time, _values );
		chartEvent.postSampleDone();
	}

	protected void postSampleDone_Warning( SampleSpec _sampleSpec, String _time, String _values, WarningLevel _warn )
	{
		ChartEvent chartEvent= new ChartEvent( _sampleSpec, _time, _values, _warn );
		chartEvent.postSampleDone();
	}

	static class OpenAction extends PMAction
	{
		private final PMDomain domain;

		public OpenAction( PMDomain _domain ) 
		{ 
			super(PMNLS.OPEN);
			domain= _domain;
		}

		/**
		 * Clearing the manual-close flag and the host's not-started entry before open lets the
		 * user's explicit open start fresh.
		 */
		public void actionPerformed( ActionEvent _ae ) 
		{ 
			domain.iv_manuallyClosed = false;
			PMDomain.cv_ddsNotStarted.removeElement( domain.ivHostName );
			domain.open(); 
		}

		/**
		 * Enabled only when the state equals ST_CLOSED exactly, not merely when the closed bit is
		 * part of the state.
		 */
		public boolean isEnabled() { return ItemState.ST_CLOSED == domain.ivState; }
	};	

	static class CloseAction extends PMAction
	{
		private final PMDomain domain;

		public CloseAction( PMDomain _domain ) 
		{ 
			super(PMNLS.CLOSE);
			domain = _domain;
		}
		public void actionPerformed( ActionEvent _ae ) 
		{ 
			PMDomain.cv_ddsNotStarted.removeElement( domain.ivHostName );
			// Records that the user closed the domain; resetManuallyClosed or an explicit open
			// clears this flag again.
			domain.iv_manuallyClosed = true;
			domain.close(); 
		}
		public boolean isEnabled() { return ItemState.ST_OPENED == domain.ivState; }
	};
  
	static class DeleteAction extends PMAction
	{
		private final PMDomain domain;

		public DeleteAction( PMDomain _domain ) 
		{
			super(PMNLS.DELETE); 
			domain = _domain;
		}
		public void actionPerformed( ActionEvent _ae ) { domain.deleteInAppl( domain.getAppl() ); }
		/**
		 * Always enabled, because deleteInAppl asks for confirmation before removing anything.
		 */
		public boolean isEnabled() { return true; }
	};  

}
