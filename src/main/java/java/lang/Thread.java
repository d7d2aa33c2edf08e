package java.lang;

/**
 * Thread class for allowing multiple tasks to be executed concurrently
 */

public class Thread implements Runnable {

  /** Minimal priority */
  public static final int MIN_PRIORITY = 1;

  /** Recommended default priority*/
  public static final int NORM_PRIORITY = 5;

  /** Maximal priority*/
  public static final int MAX_PRIORITY = 10;

  /** To give always different names */
  public static int someNameIndex = 0;

  /** Default name for a Thread: thread + serial number */
  private static String someName() {
    // The counter is incremented without locking; names are "thread1", "thread2" and so on.
    return new StringBuffer().append("thread").append(++someNameIndex).toString();
  }

  /** The thread name, user-defined or created by the system
   * */
  public String name = someName();

  /**
   * The Green thread or -1 if not
   **/
  private int green = -1;

  /** The thread priority */
  public int priority;

  /** Thread passed in the constructor*/
  private Runnable target;

  /**
   * Is the thread a system thread ?
   **/
  protected boolean	systemThread;

  /**
   * Not read or written by this class.
   */
  private boolean	hasAlreadyBeenStarted;

  /** Build a Thread with the given priority
   * @param thePriority the priority (must be between 1 & 10, unverified here)
   */
  private Thread(int thePriority) {
    super();
    // The range is not checked here; setPriority is the checked path.
    priority = thePriority;
  }

  /** Build a Thread with default priority
   */
  public Thread() {
    // The new thread has the same priority as the current thread
    this(currentThread().priority);
  }


  /**
   * Construct a Thread
   * @param target a Runnable the object whose run() method will be called
   */
  public Thread(Runnable target) {
    this(target, null);
  }



  /**
   * Thread constructor. Named
   * @param target the runnable that is called when the thread runs
   * @param name the name of the thread that we wish to use. If null, defaulted to "thread#"
   */
  public Thread(Runnable target, String name) {
    // Inherits the creating thread's priority and gets a default name first.
    this();
    if (name != null) {
      this.name = name;
    }
    // A null target makes run() do nothing unless it is overridden.
    this.target = target;
  }

 /**
  * Construct a Thread whose Runnable is itself (this).
  * To be subclassed.
  * @param name the name of the thread that we wish to use. If null, defaulted to "thread#"
  */
 public Thread(String name) {
   this(null, name);
 }

  /**
   * Returns the number of active Threads
   * @return the number of active Threads
   */
  public native static int activeCount();

  /**
   * Returns the current thread
   * @return the current thread
   */
  public native static Thread currentThread();

  /**
   * Get the name of the current thread
   * @return the name of the thread
   */
  public final String getName() {
    return name;
  }

  /**
   * Returns the priority of this Thread
   * @return the priority of this Thread
   */
  public final int getPriority() {
    return priority;
  }

  /**
   * Interrupt this thread if it is alive
   */
  public final void interrupt() {
    // Interrupting a thread that is not started or has finished does nothing.
    if (isAlive()) {
      interruptNative();
    }
  }

	/**
	 * Interrupt this thread in Native.
	 */
	private native void interruptNative();

  /**
   * Returns whether the current thread is alive
   * @return boolean <i>true</i> if the thread is still alive
   */
  public final boolean isAlive() {
    // green is -1 until the thread is scheduled; terminated is set by runWrapper.
    return (green != -1) && !terminated;
  }

  /**
   * Wait for this thread to terminate
   */
  public final synchronized void join() throws InterruptedException {
    // The loop guards against waking up early; runWrapper's notifyAll ends the wait.
    while (isAlive()) {
      wait();
    }
  }

  /**
   * run with its own semantic
   */
  public void run() {
    if (target != null) {
      target.run();
    }
  }

  private boolean terminated;

  /**
   * runWrapper which is a catch-all to capture the exception of run(),
   * then marks the thread as terminated and wakes up joining threads
   */
  public void runWrapper() {
    try {
      run();
    } catch(Throwable t) {
      // An uncaught throwable is printed and not propagated, so the finally always runs.
      t.printStackTrace();
    } finally {
      // Set under the monitor that join() waits on, so joiners cannot miss the wake-up.
      synchronized (this) {
        terminated = true;
        notifyAll();
      }
    }
  }

  /**
   * Sets the current Thread's priority
   * @param newPriority the thread's new priority
   */
  public final void setPriority(int newPriority) {
    // Accepts 1 to 10 inclusive.
    if ((newPriority >= MIN_PRIORITY) && (newPriority <= MAX_PRIORITY)) {
      setPriorityNative (newPriority);
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Sets the current Thread's priority, native.
   * @param newPriority the thread's new priority
   */
  private native void setPriorityNative (int newPriority);

  /**
   * Sleeps a thread during a certain time (in ms)
   * @param millis the time the thread wishes to sleep
   */
  public static void sleep(long millis) throws InterruptedException {
    // Zero is allowed and passed through to the native call.
    if (millis < 0) {
      throw new IllegalArgumentException("timeout value is negative");
    }
    sleepNative (millis);
  }

  /**
   * Sleeps a thread during a certain time (in ms), native.
   * @param millis the time the thread wishes to sleep
   */
  public static native void sleepNative(long millis) throws InterruptedException;

  /**
   * Starts the thread
   */
  public native void start();

  /**
   * toString: with name & priority
   */
  public String toString() {
    // Gives, for example, "Thread[thread1,5]".
    return new StringBuffer("Thread").append('[').append(name).
	append(",").append(priority).append("]").toString();
  }

  /**
	 * Yield the processor to another thread.
	 */
	public native static void yield();

  /**
   * Executes the main method.
   */
  static native void invokeMainThread();

  /** debug flags */
  private int debugFlags;

  /** genericField is an untyped field the soft scheduler can uses
  * to store data
  */
  public Object genericField;
}
