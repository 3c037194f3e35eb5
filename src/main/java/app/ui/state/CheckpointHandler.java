/*
 * Contract for saving and restoring a Checkpoint: a committed int and a pending int, where pending
 * may differ from committed until revert() copies committed back.
 */
package app.ui.state;

public interface CheckpointHandler {
	int MODE_SAVE    = 1;//persistCheckpoint()后为保存模式
	int MODE_RESTORE = 2;//restoreCheckpoint()后为恢复模式

	void saveCheckpoint(Checkpoint checkpoint);

	void restoreCheckpoint(Checkpoint checkpoint);

	class Checkpoint {
		//已提交的值
		public int committed;
		//当前的值，revert()后与committed一致
		public int pending;

		public Checkpoint(int committed, int pending) {
			this.committed = committed;
			this.pending = pending;
		}

		/**
		 * True when no uncommitted change is pending.
		 */
		public boolean isCommitted() {
			return pending == committed;
		}

		public void revert() {
			pending = committed;
		}
	}
}
