// Stands in for Firestore's Query: a collection's documents ordered by a field and limited in number.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String path;
    private final String field;
    private final Direction direction;
    private final long limit;

    Query(String path, String field, Direction direction, long limit) {
        this.path = path;
        this.field = field;
        this.direction = direction;
        this.limit = limit;
    }

    public Query orderBy(String field, Direction direction) {
        // Replaces any earlier ordering here; Firestore adds each orderBy as a further sort key.
        return new Query(path, field, direction, limit);
    }

    public Query limit(long limit) {
        // A zero or negative limit gives no documents here; Firestore rejects it with
        // IllegalArgumentException.
        return new Query(path, field, direction, limit);
    }

    /** Documents directly in the collection that have the ordering field; ties go by document path. */
    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.run(() -> {
            List<String> paths = new ArrayList<>();
            for (String doc : FirebaseFirestore.DOCS.keySet()) {
                if (doc.startsWith(path + "/") && doc.indexOf('/', path.length() + 1) < 0
                        && (field == null || FirebaseFirestore.DOCS.get(doc).get(field) != null)) paths.add(doc);
            }
            Comparator<String> order = Comparator.<String, Object>comparing(
                    doc -> FirebaseFirestore.DOCS.get(doc).get(field), Query::compare).thenComparing(doc -> doc);
            paths.sort(direction == Direction.DESCENDING ? order.reversed() : order);
            List<DocumentSnapshot> documents = new ArrayList<>();
            for (String doc : paths.subList(0, (int) Math.min(limit, paths.size()))) {
                documents.add(new DocumentSnapshot(FirebaseFirestore.read(doc)));
            }
            return new QuerySnapshot(documents);
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        // Values of different types can throw here; Firestore orders them by type.
        return a == null ? 0 : ((Comparable) a).compareTo(b);
    }
}
