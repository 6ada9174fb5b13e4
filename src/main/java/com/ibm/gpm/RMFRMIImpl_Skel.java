/*
 * Receives incoming remote calls for RMFRMIImpl and works out which of its seven remote methods is
 * wanted. It then reads the arguments from the call's input stream, invokes the method and writes
 * any return value back. dispatch accepts either an operation number, checked against the
 * interface hash, or a per-method hash that it maps to an operation number. Before any argument is
 * read, acceptStringsOnly installs a deserialization filter that lets only String objects through.
 * The operations table and the case numbers in dispatch share one order, so both must change
 * together.
 */
package com.ibm.gpm;

/**
 * RMI skeleton dispatching remote calls to RMFRMIImpl.
 */
public final class RMFRMIImpl_Skel implements java.rmi.server.Skeleton
{
   /**
    * The index in this array is the operation number used by the switch in dispatch; entries are
    * in alphabetical order by method name.
    */
   private static final java.rmi.server.Operation[] operations =
   {
      new java.rmi.server.Operation("void addDataView(java.lang.String, java.lang.String, java.lang.String, java.lang.String, int, java.lang.String, int)"),
      new java.rmi.server.Operation("java.lang.String createPerfDesk(java.lang.String)"),
      new java.rmi.server.Operation("java.lang.String getRootResource(java.lang.String)"),
      new java.rmi.server.Operation("boolean isOpen(java.lang.String)"),
      new java.rmi.server.Operation("java.lang.String logon(java.lang.String, java.lang.String, java.lang.String)"),
      new java.rmi.server.Operation("void showPerfDesk(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)"),
      new java.rmi.server.Operation("void startPerfDesk(java.lang.String)")
   };

   /**
    * The interface hash expected when callers identify methods by operation number; dispatch
    * compares against the same literal value.
    */
   private static final long interfaceHash = 2436689132649619987L;

   public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
         throws java.lang.Exception
   {
      // A negative opnum means the caller named the method by its individual hash. Each constant
      // below maps to the matching index in operations, and an unknown hash is rejected before any
      // argument is read.
      if (opnum < 0)
      {
         if (hash == -6004351555698018650L)
         {
            opnum = 0;
         }
         else if (hash == -8506699561960485170L)
         {
            opnum = 1;
         }
         else if (hash == 648820479573068830L)
         {
            opnum = 2;
         }
         else if (hash == 2100829229373402785L)
         {
            opnum = 3;
         }
         else if (hash == -5850749424807535342L)
         {
            opnum = 4;
         }
         else if (hash == 1283495782629854314L)
         {
            opnum = 5;
         }
         else if (hash == -6891718247085362620L)
         {
            opnum = 6;
         }
         else
         {
            throw new java.rmi.UnmarshalException("invalid method hash");
         }
      }
      else
      {
         // With a non-negative opnum, the caller's interface hash must match, otherwise the number
         // could refer to a different list of methods.
         if (hash != 2436689132649619987L)
         {
            throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
         }
      }

      // The cast expects the registered object to be an RMFRMIImpl. An exception thrown by the
      // called method leaves dispatch before the result stream is requested.
      RMFRMIImpl server = (RMFRMIImpl) obj;
      switch (opnum)
      {
         case 0: // addDataView(String, String, String, String, int, String, int)
         {
            java.lang.String $param_String_1;
            java.lang.String $param_String_2;
            java.lang.String $param_String_3;
            java.lang.String $param_String_4;
            int $param_int_5;
            java.lang.String $param_String_6;
            int $param_int_7;
            try
            {
               java.io.ObjectInput in = theCall.getInputStream();
               // The filter is installed before the first readObject, so every argument object
               // passes through it. Arguments are read in their exact declared order, with ints
               // read as primitives rather than as objects.
               acceptStringsOnly(in);
               $param_String_1 = (java.lang.String) in.readObject();
               $param_String_2 = (java.lang.String) in.readObject();
               $param_String_3 = (java.lang.String) in.readObject();
               $param_String_4 = (java.lang.String) in.readObject();
               $param_int_5 = in.readInt();
               $param_String_6 = (java.lang.String) in.readObject();
               $param_int_7 = in.readInt();
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            catch (java.lang.ClassNotFoundException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               // Releasing the input stream in finally frees it whether unmarshalling succeeded or
               // failed.
               theCall.releaseInputStream();
            }
            server.addDataView($param_String_1, $param_String_2, $param_String_3, $param_String_4, $param_int_5, $param_String_6, $param_int_7);
            try
            {
               // Asking for the result stream with true marks a normal return; void methods write
               // nothing more.
               theCall.getResultStream(true);
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
         }
         case 1: // createPerfDesk(String)
         {
            java.lang.String $param_String_1;
            try
            {
               java.io.ObjectInput in = theCall.getInputStream();
               acceptStringsOnly(in);
               $param_String_1 = (java.lang.String) in.readObject();
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            catch (java.lang.ClassNotFoundException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               theCall.releaseInputStream();
            }
            java.lang.String $result = server.createPerfDesk($param_String_1);
            try
            {
               java.io.ObjectOutput out = theCall.getResultStream(true);
               // The String result is written as an object, so a null from the server reaches the
               // caller as null.
               out.writeObject($result);
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
         }
         case 2: // getRootResource(String)
         {
            java.lang.String $param_String_1;
            try
            {
               java.io.ObjectInput in = theCall.getInputStream();
               acceptStringsOnly(in);
               $param_String_1 = (java.lang.String) in.readObject();
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            catch (java.lang.ClassNotFoundException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               theCall.releaseInputStream();
            }
            java.lang.String $result = server.getRootResource($param_String_1);
            try
            {
               java.io.ObjectOutput out = theCall.getResultStream(true);
               out.writeObject($result);
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
         }
         case 3: // isOpen(String)
         {
            java.lang.String $param_String_1;
            try
            {
               java.io.ObjectInput in = theCall.getInputStream();
               acceptStringsOnly(in);
               $param_String_1 = (java.lang.String) in.readObject();
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            catch (java.lang.ClassNotFoundException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               theCall.releaseInputStream();
            }
            boolean $result = server.isOpen($param_String_1);
            try
            {
               java.io.ObjectOutput out = theCall.getResultStream(true);
               // The boolean result is written as a primitive.
               out.writeBoolean($result);
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
         }
         case 4: // logon(String, String, String)
         {
            java.lang.String $param_String_1;
            java.lang.String $param_String_2;
            java.lang.String $param_String_3;
            try
            {
               java.io.ObjectInput in = theCall.getInputStream();
               acceptStringsOnly(in);
               $param_String_1 = (java.lang.String) in.readObject();
               $param_String_2 = (java.lang.String) in.readObject();
               $param_String_3 = (java.lang.String) in.readObject();
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            catch (java.lang.ClassNotFoundException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               theCall.releaseInputStream();
            }
            java.lang.String $result = server.logon($param_String_1, $param_String_2, $param_String_3);
            try
            {
               java.io.ObjectOutput out = theCall.getResultStream(true);
               // logon returns null for an unknown host, and that null is written back unchanged.
               out.writeObject($result);
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
         }
         case 5: // showPerfDesk(String, String, String, String, String)
         {
            java.lang.String $param_String_1;
            java.lang.String $param_String_2;
            java.lang.String $param_String_3;
            java.lang.String $param_String_4;
            java.lang.String $param_String_5;
            try
            {
               java.io.ObjectInput in = theCall.getInputStream();
               acceptStringsOnly(in);
               $param_String_1 = (java.lang.String) in.readObject();
               $param_String_2 = (java.lang.String) in.readObject();
               $param_String_3 = (java.lang.String) in.readObject();
               $param_String_4 = (java.lang.String) in.readObject();
               $param_String_5 = (java.lang.String) in.readObject();
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            catch (java.lang.ClassNotFoundException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               theCall.releaseInputStream();
            }
            server.showPerfDesk($param_String_1, $param_String_2, $param_String_3, $param_String_4, $param_String_5);
            try
            {
               theCall.getResultStream(true);
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
         }
         case 6: // startPerfDesk(String)
         {
            java.lang.String $param_String_1;
            try
            {
               java.io.ObjectInput in = theCall.getInputStream();
               acceptStringsOnly(in);
               $param_String_1 = (java.lang.String) in.readObject();
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            catch (java.lang.ClassNotFoundException e)
            {
               throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
               theCall.releaseInputStream();
            }
            server.startPerfDesk($param_String_1);
            try
            {
               theCall.getResultStream(true);
            }
            catch (java.io.IOException e)
            {
               throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
         }
         default:
            // Reached by any non-negative operation number other than 0 through 6.
            throw new java.rmi.UnmarshalException("invalid method number");
      }
   }

   /**
    * Wraps any filter already set on the stream. Classes other than String are rejected outright.
    * Everything else, including checks with no class such as depth or reference counts, goes to
    * the previous filter, or is left UNDECIDED when there is none. Streams that are not an
    * ObjectInputStream get no filter.
    */
   private static void acceptStringsOnly(java.io.ObjectInput in)
   {
      if (in instanceof java.io.ObjectInputStream)
      {
         java.io.ObjectInputStream ois = (java.io.ObjectInputStream) in;
         final java.io.ObjectInputFilter previous = ois.getObjectInputFilter();
         try
         {
            ois.setObjectInputFilter(info -> {
               java.lang.Class<?> c = info.serialClass();
               if (c != null && c != java.lang.String.class)
               {
                  return java.io.ObjectInputFilter.Status.REJECTED;
               }
               return (previous != null) ? previous.checkInput(info)
                                         : java.io.ObjectInputFilter.Status.UNDECIDED;
            });
         }
         catch (java.lang.IllegalStateException e)
         {
            // a filter is already in place for this call
         }
      }
   }

   public java.rmi.server.Operation[] getOperations()
   {
      // Returns a clone so callers cannot change the shared static table.
      return (java.rmi.server.Operation[]) operations.clone();
   }
}
