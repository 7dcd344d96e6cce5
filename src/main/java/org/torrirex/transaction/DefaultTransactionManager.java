package org.torrirex.transaction;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import javax.sql.DataSource;

/**
 * Transaction manager over a JDBC data source. The transaction of the current thread is the
 * one last obtained and not yet completed; its connection is {@link #getConnection()}.
 *
 */
public class DefaultTransactionManager extends AbstractTransactionManager {

	private final DataSource dataSource;
	private final ThreadLocal<DefaultTransaction> current = new ThreadLocal<DefaultTransaction>();

	/**
	 * Creates the manager.
	 *
	 * @param dataSource
	 *            data source of the connections
	 */
	public DefaultTransactionManager(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Returns the connection of the current thread's transaction.
	 *
	 * @return the connection, <code>null</code> if the thread runs without a transaction
	 */
	public Connection getConnection() {
		DefaultTransaction transaction = current.get();
		return transaction == null ? null : transaction.connection;
	}

	/*
	 * @see org.torrirex.transaction.TransactionManager#newTransactionDefinition()
	 */
	public TransactionDefinition newTransactionDefinition() {
		return new DefaultTransactionDefinition();
	}

	/**
	 * Gets a transaction following the definition's propagation behavior.
	 *
	 * @throws TransactionException
	 *             if a mandatory transaction is missing, a never one exists, or the connection fails
	 * @throws TransactionNotSupportedException
	 *             if the database does not support transactions
	 */
	public Transaction getTransaction(TransactionDefinition transactionDefinition) {
		DefaultTransaction existing = current.get();
		boolean active = existing != null && existing.isActive();
		switch (transactionDefinition.getPropagationBehavior()) {
		case PROPAGATION_MANDATORY:
			if (!active) {
				throw new TransactionException("No transaction exists for a mandatory one");
			}
			return join(transactionDefinition, existing);
		case PROPAGATION_NEVER:
			if (active) {
				throw new TransactionException("A transaction exists where none may be");
			}
			return push(new DefaultTransaction(this, transactionDefinition, new DefaultTransactionStatus(false, null), null, existing));
		case PROPAGATION_SUPPORTS:
			return active ? join(transactionDefinition, existing)
					: push(new DefaultTransaction(this, transactionDefinition, new DefaultTransactionStatus(false, null), null, existing));
		case PROPAGATION_NOT_SUPPORTED:
			return push(new DefaultTransaction(this, transactionDefinition, new DefaultTransactionStatus(false, null), null, existing));
		case PROPAGATION_REQUIRED:
			return active ? join(transactionDefinition, existing) : begin(transactionDefinition, existing);
		default:
			return begin(transactionDefinition, existing);
		}
	}

	private DefaultTransaction join(TransactionDefinition definition, DefaultTransaction existing) {
		return push(new DefaultTransaction(this, definition,
				new DefaultTransactionStatus(false, (DefaultTransactionStatus) existing.getTransactionStatus()), existing.connection, existing));
	}

	private DefaultTransaction begin(TransactionDefinition definition, DefaultTransaction previous) {
		try {
			Connection connection = dataSource.getConnection();
			if (!connection.getMetaData().supportsTransactions()) {
				connection.close();
				throw new TransactionNotSupportedException();
			}
			DefaultTransaction transaction = new DefaultTransaction(this, definition, new DefaultTransactionStatus(true, null),
					connection, previous);
			transaction.autoCommit = connection.getAutoCommit();
			transaction.isolation = connection.getTransactionIsolation();
			transaction.readOnly = connection.isReadOnly();
			if (definition.getIsolationLevel() != null && definition.getIsolationLevel() != TransactionIsolationLevel.ISOLATION_DEFAULT) {
				connection.setTransactionIsolation(isolation(definition.getIsolationLevel()));
			}
			connection.setReadOnly(definition instanceof DefaultTransactionDefinition && ((DefaultTransactionDefinition) definition).isReadOnly());
			connection.setAutoCommit(false);
			return push(transaction);
		} catch (SQLException e) {
			throw new TransactionException("Cannot begin transaction", e);
		}
	}

	private static int isolation(TransactionIsolationLevel level) {
		switch (level) {
		case ISOLATION_READ_UNCOMMITTED:
			return Connection.TRANSACTION_READ_UNCOMMITTED;
		case ISOLATION_REPEATABLE_READ:
			return Connection.TRANSACTION_REPEATABLE_READ;
		case ISOLATION_SERIALIZABLE:
			return Connection.TRANSACTION_SERIALIZABLE;
		default:
			return Connection.TRANSACTION_READ_COMMITTED;
		}
	}

	private DefaultTransaction push(DefaultTransaction transaction) {
		current.set(transaction);
		return transaction;
	}

	/**
	 * Commits a transaction that began here (or rolls it back if it is marked rollback-only); a
	 * joined one leaves the commit to the outer transaction. A commit that fails, or that comes
	 * after the timeout (in seconds from the start) has passed, leaves the transaction to be rolled
	 * back; past the timeout its work is rolled back at once.
	 *
	 * @throws TransactionException
	 *             if the commit fails or the timeout has passed
	 */
	protected void commit(Transaction transaction) throws TransactionException {
		DefaultTransaction defaultTransaction = (DefaultTransaction) transaction;
		DefaultTransactionStatus status = (DefaultTransactionStatus) transaction.getTransactionStatus();
		boolean rollback = status.isRollbackOnly();
		int timeout = transaction.getTransactionDefinition().getTimeout();
		try {
			if (status.isNewTransaction()) {
				if (rollback) {
					defaultTransaction.connection.rollback();
				} else if (timeout != TransactionDefinition.TIMEOUT_DEFAULT
						&& System.nanoTime() - defaultTransaction.started > TimeUnit.SECONDS.toNanos(timeout)) {
					defaultTransaction.connection.rollback();
					throw new TransactionException("Transaction " + transaction.getId() + " timed out after " + timeout + " s");
				} else {
					defaultTransaction.connection.commit();
				}
			}
		} catch (SQLException e) {
			throw new TransactionException("Cannot commit transaction", e);
		}
		complete(defaultTransaction, rollback ? TransactionStatus.Status.ROLLEDBACK : TransactionStatus.Status.COMMITTED);
	}

	/**
	 * Rolls back a transaction that began here; a joined one marks the outer transaction
	 * rollback-only.
	 */
	protected void rollback(Transaction transaction, Throwable throwable) throws TransactionException {
		DefaultTransaction defaultTransaction = (DefaultTransaction) transaction;
		DefaultTransactionStatus status = (DefaultTransactionStatus) transaction.getTransactionStatus();
		try {
			if (status.isNewTransaction()) {
				defaultTransaction.connection.rollback();
			} else if (defaultTransaction.isActive()) {
				status.setRollbackOnly();
			}
		} catch (SQLException e) {
			throw new TransactionException("Cannot roll back transaction", e);
		} finally {
			complete(defaultTransaction, TransactionStatus.Status.ROLLEDBACK);
		}
	}

	/**
	 * Releases the connection of a transaction that began here and resumes the previous one.
	 */
	private void complete(DefaultTransaction transaction, TransactionStatus.Status status) {
		((DefaultTransactionStatus) transaction.getTransactionStatus()).setStatus(status);
		current.set(transaction.previous);
		if (transaction.getTransactionStatus().isNewTransaction()) {
			try {
				transaction.connection.setAutoCommit(transaction.autoCommit);
				transaction.connection.setTransactionIsolation(transaction.isolation);
				transaction.connection.setReadOnly(transaction.readOnly);
				transaction.connection.close();
			} catch (SQLException e) {
				throw new TransactionException("Cannot release connection", e);
			}
		}
	}
}
