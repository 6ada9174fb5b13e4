/*
 * Creates an RMI registry on the given port, then launches a batch script through cmd.exe in the
 * given directory; a failure in either step is printed to standard error and does not stop the
 * other.
 */
package com.ibm.gpm;

import java.io.File;
import java.rmi.registry.LocateRegistry;

public class  StartRMFPMClient implements Runnable {
    private String iv_path;
    private String[] iv_envp = new String[1];
    private int iv_port;

    public StartRMFPMClient(String path, int port) {
	iv_port = port;
	iv_path = path;
	iv_envp[0] ="";
    }


    public synchronized void run() {
	try {
	    // start the RMI registry on the specified port
	    LocateRegistry.createRegistry( iv_port ); 
	}
	catch (Exception rmiErr) {
	    System.err.println("error creating RMI registry in StartRMFPMClient thread");
	    rmiErr.printStackTrace( System.err );
	}
	
	try {

	  // The process gets the one-entry environment array set in the constructor instead of
	  // inheriting the current environment.
	  Runtime.getRuntime().exec("cmd.exe /C start rmfpmlaunch.bat", iv_envp, 
				    new File( iv_path ));
	  System.out.println("debug: execution started");

	}
	catch (Exception e) {
	  System.err.println("error starting RMF PM client in StartRMFPMClient thread");
	  e.printStackTrace( System.err );
	}

    } // end of run method
    
}
