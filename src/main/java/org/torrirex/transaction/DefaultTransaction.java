package org.torrirex.transaction;

import java.sql.Connection;

/**
 * Transaction of the {@link DefaultTransactionManager}: its JDBC connection (<code>null</code>
 * when it runs without a transaction), the transaction of the thread before it began and when it
 * began.
 *
 */
public class DefaultTransaction extends AbstractTransaction {

	final Connection connection;
	final DefaultTransaction previous;
	final long started = System.nanoTime();
	boolean autoCommit;
	int isolation;
	boolean readOnly;

	DefaultTransaction(DefaultTransactionManager transactionManager, TransactionDefinition transactionDefinition,
			DefaultTransactionStatus transactionStatus, Connection connection, DefaultTransaction previous) {
		super(transactionManager, transactionDefinition, transactionStatus);
		this.connection = connection;
		this.previous = previous;
	}

	boolean isActive() {
		return connection != null;
	}
}
