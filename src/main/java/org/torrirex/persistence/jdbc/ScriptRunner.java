/*
 * Runs an SQL script read from a Reader, with switches for transacted execution and for stopping
 * on error, plus separate log and error writers.
 */
package org.torrirex.persistence.jdbc;

import java.io.PrintWriter;
import java.io.Reader;

public interface ScriptRunner {
	boolean isTransacted();

	void setTransacted(boolean transacted);

	boolean isStopOnError();

	void setStopOnError(boolean stopOnError);

	void runScript(Reader resource) throws JdbcException;

	void setLogWriter(PrintWriter logWriter);

	void setErrorLogWriter(PrintWriter errorLogWriter);
}
