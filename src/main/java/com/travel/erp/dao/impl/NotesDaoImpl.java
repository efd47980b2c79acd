/*
 * Stores, reads, updates and deletes Note rows through a Hibernate SessionFactory. The add, update
 * and delete methods are @Transactional and use the current session, and they flush before
 * returning so database errors are thrown inside their try blocks and turned into ERPException
 * codes. The two read methods each open their own session, which is not tied to a transaction, and
 * close it in finally. Constraint failures are sorted by searching the SQL error message for text
 * such as "foreign key constraint fails" and a column name.
 */
package com.travel.erp.dao.impl;

import com.travel.erp.dao.NotesDao;
import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;
import com.travel.erp.model.Note;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.exception.DataException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Implementation class for {@link NotesDao}
 */
@Repository("notesDao")
public class NotesDaoImpl implements NotesDao {

	/**
	 * Spring fills this field when the no-argument constructor is used; the second constructor
	 * sets it directly instead.
	 */
	@Autowired
	private SessionFactory sessionFactory;
	
	public NotesDaoImpl() {
	}

	public NotesDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Transactional
	@Override
	public int addNotes(Note note) {
		try {
			// A single Date is used for both timestamps, so a new note starts with createdAt equal
			// to updatedAt.
			Date date = new Date();
			note.setUpdatedAt(date);
			note.setCreatedAt(date);
			sessionFactory.getCurrentSession().save(note);
			// Flushing sends the INSERT now, so constraint and data errors are thrown here and
			// caught below rather than at commit time after the method has returned.
			sessionFactory.getCurrentSession().flush();
			return note.getNoteId();
		} catch (ConstraintViolationException e) {
			// Picks the error code from the message text. A foreign-key failure naming "leadId"
			// gives INVALID_LEAD_ID, and one naming "createdBy" gives
			// INVALID_EMPLOYEE_ID_FOR_LEAD. Any other constraint failure, including a foreign-key
			// failure naming neither column, falls through to INVALID_DATA_FORMAT_FOR_NOTES.
			String message = e.getSQLException().getMessage();
			if (message.contains("foreign key constraint fails")) {
				if (message.contains("leadId"))
					throw new ERPException(ErrorCodes.INVALID_LEAD_ID, "Invalid lead id provided", e);
				else if (message.contains("createdBy"))
					throw new ERPException(ErrorCodes.INVALID_EMPLOYEE_ID_FOR_LEAD, "Invalid employee id provided", e);
			}
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_NOTES, e.getSQLException().getMessage(), e);
		} catch (DataException e) {
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_NOTES, "Invalid input provided", e);
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Error occurred while adding notes", e);
		}
	}

	@Override
	public Note getNoteInfo(Integer noteId) {
		// session.get returns null when no row has this id, so a missing note gives null to the
		// caller. COULD_NOT_FIND_NOTE is thrown only when the lookup itself throws.
		Session session = sessionFactory.openSession();
		try {
			return session.get(Note.class, noteId);
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_NOTE, "Couldn't find note with noteId : " + noteId, e);
		} finally {
			session.close();
		}
	}

	@Override
	public List<Note> getNotesOfALead(Integer leadId) {
		Session session = sessionFactory.openSession();
		try {
			Criteria query = session.createCriteria(Note.class);
			// Matches the leadId property exactly. A lead with no notes gives an empty list.
			query.add(Restrictions.eq("leadId", leadId));
			@SuppressWarnings("unchecked")
			List<Note> list = query.list();
			return list;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Error while getting notes for leadId : " + leadId);
		} finally {
			session.close();
		}
	}

	@Transactional
	@Override
	public void updateNote(Note note) {
		// Partial update: only notes and notesSource are copied from the argument, and only when
		// they are neither null nor empty. Example: an argument with notes "" and notesSource
		// "email" keeps the stored text and sets the source to "email". All other fields of the
		// argument are ignored.
		try {
			Session session = sessionFactory.getCurrentSession();
			Note oldNote = session.get(Note.class, note.getNoteId());
			if (oldNote == null) {
				throw new ERPException(ErrorCodes.COULD_NOT_FIND_NOTE, "Couldn't find note with Id : " + note.getNoteId());
			}
			oldNote.setNotes(StringUtils.isEmpty(note.getNotes()) ? oldNote.getNotes() : note.getNotes());
			oldNote.setNotesSource(StringUtils.isEmpty(note.getNotesSource()) ? oldNote.getNotesSource() : note.getNotesSource());
			oldNote.setUpdatedAt(new Date());
			session.update(oldNote);
			session.flush();
		} catch (ERPException e) {
			// This rethrow is needed so the not-found error above keeps its own code instead of
			// being wrapped by the final catch.
			throw e;
		} catch (ConstraintViolationException e) {
			String message = e.getSQLException().getMessage();
			if (message.contains("foreign key constraint fails")) {
				if (message.contains("leadId"))
					throw new ERPException(ErrorCodes.INVALID_LEAD_ID, "Invalid lead id provided", e);
				else if (message.contains("createdBy"))
					throw new ERPException(ErrorCodes.INVALID_EMPLOYEE_ID_FOR_LEAD, "Invalid employee id provided", e);
			}
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_NOTES, e.getSQLException().getMessage(), e);
		} catch (DataException e) {
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_NOTES, "Invalid input provided", e);
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.FAILURE_UPDATING_NOTE, "Error occurred while updating lead", e);
		}
	}

	@Transactional
	@Override
	public void deleteNote(Integer noteId) {
		try {
			Session session = sessionFactory.getCurrentSession();
			// The note is loaded before deletion so a missing id gives COULD_NOT_FIND_NOTE instead
			// of a Hibernate error.
			Note note = session.get(Note.class, noteId);
			if (note == null) {
				throw new ERPException(ErrorCodes.COULD_NOT_FIND_NOTE, "Couldn't find note with Id : " + noteId);
			}
			session.delete(note);
			session.flush();
		} catch (ERPException e) {
			// This keeps the not-found code from being replaced by FAILURE_DELETING_NOTE.
			throw e;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.FAILURE_DELETING_NOTE, "Error occurred while deleting note", e);
		}
	}
}
