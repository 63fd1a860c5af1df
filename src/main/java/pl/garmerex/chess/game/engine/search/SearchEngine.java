/*
 * Runs an iterative-deepening alpha-beta search over the shared static Board, reading and writing
 * the ZobristKeys table and updating MoveHistory. newSearch seeds a root move, either from the
 * table or from a hash-picked legal move, and search then deepens one ply at a time. At ply 0,
 * alphaBeta replaces bestMove whenever a root move improves the score. alphaBeta cuts with table
 * entries, futility, null moves, skipped late quiet moves and reductions, and hands off to
 * quiescence at depth zero. Once stopped is set by checkTimeout or a game stop request, the
 * remaining calls return 0, and those scores are neither stored nor reported.
 */
package pl.garmerex.chess.game.engine.search;

public class SearchEngine {
    private final Evaluator evaluator;

    /**
     * Holds the best root move so far; it is ordered first at ply 0 and replaced when a root move
     * raises or cuts the score.
     */
    public int bestMove;
    public int lowerBound;
    public int upperBound;
    public int exactBound;
    public int maxDepth;
    public boolean stopped;
    public int timeLimit;
    public boolean rootBestFound;

    public SearchEngine() {
        this.evaluator = new Evaluator();

        this.bestMove = 0;
        // These are bound codes written into ZobristKeys.ttBounds: 1 means the true score is at
        // most the stored value, 2 means at least, and 3 means exact.
        this.upperBound = 1;
        this.lowerBound = 2;
        this.exactBound = 3;
        this.stopped = false;
        // Measured in milliseconds and compared against Stopwatch.elapsedMillis in checkTimeout.
        this.timeLimit = 2000;
        this.rootBestFound = false;

        evaluator.init();
        evaluator.initWeights();
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void newSearch() {
        bestMove = 0;
        // Java's % keeps the sign of a negative hash, so the index is negated; for example, a hash
        // of -5 maps to slot 5.
        int ttIndex = (int) (Board.zobristHash % ZobristKeys.tableSize);
        if (ttIndex < 0) ttIndex = -ttIndex;
        int ttMove = ZobristKeys.ttMoves[ttIndex];
        // When MoveEncoder.isIllegalMove rejects the slot's move, bestMove stays 0 and a
        // hash-picked legal move is chosen below.
        if (MoveEncoder.isIllegalMove(ttMove)) {
        } else {
            bestMove = ttMove;
        }
        if (bestMove == 0) {
            bestMove = findBestMove();
        }
        // Resets per-search state so the first iteration starts unstopped from zero nodes;
        // clearing rootBestFound keeps the node limit from stopping the search before a root move
        // is confirmed.
        Game.nodeCount = 0;
        MoveHistory.clear();
        stopped = false;
        rootBestFound = false;
    }

    /**
     * Each depth from 1 up to the requested one is searched with the full window. Once stopped is
     * set, the remaining iterations are skipped, and bestMove keeps the last root move recorded
     * before the stop.
     */
    public void search(int depth) {
        this.maxDepth = depth;
        int i = 1;
        while (i <= maxDepth) {
            if (!stopped) {
                int searchDepth = i;
                int alpha = -32767;
                int beta = 32767;
                alphaBeta(searchDepth, 0, alpha, beta, false);
            }
            i++;
        }
    }

    private void printInfo(int depth, int move, int bestScore) {
        if (Game.debug) {
            long pastTime = Stopwatch.elapsedMillis();
            System.out.print(depth);
            System.out.print(": ");
            MoveEncoder.printMove(move, false);
            System.out.print(" ");
            System.out.print(bestScore);
            System.out.print(" cp ");
            System.out.print(pastTime);
            System.out.print(" ms ");
            System.out.print(Game.nodeCount);
            System.out.print(" nodes ");
            // Adding 1 ms avoids division by zero early on; for example, 5000 nodes in 9 ms gives
            // 5000000 / 10 = 500000 nps.
            System.out.print(Game.nodeCount * 1000 / (pastTime + 1));
            System.out.print(" nps ");
            System.out.println();
        }
    }

    /**
     * Returns a legal root move chosen by a hash-derived score, or 0 when every generated move
     * leaves the mover's king in check.
     */
    public int findBestMove() {
        int saveEpSquare = Board.enPassantSquare;
        MoveGenerator moves = new MoveGenerator();
        moves.generate();
        moves.scoreMoves();
        int numMoves = moves.size();
        int bestScore = -32767;
        int bestMove = 0;
        for (int i = 0; i < numMoves; i++) {
            int move = moves.next();
            // The en passant square is reset around each move so that every candidate is made from
            // the position's original value.
            Board.enPassantSquare = saveEpSquare;
            Board.makeMove(move, 0);
            // After makeMove the side to move has switched, so "opponent in check" here means the
            // side that just moved left its own king attacked.
            if (Board.isOpponentInCheck()) {
            } else {
                // Pseudo-random pick among the legal moves, derived from the position hash
                int score = (int) (Board.zobristHash | Game.tieBreaker) % 10000;
                // The int cast applies before % 10000, so a score lies between -9999 and 9999;
                // since that is above the starting -32767, the first legal move always replaces
                // the initial 0.
                if (score > bestScore) {
                    bestScore = score;
                    bestMove = move;
                }
            }
            Board.unmakeMove(move, 0);
            Board.enPassantSquare = saveEpSquare;
        }
        return bestMove;
    }

    /**
     * Returns the score from the side to move's point of view, negated at each level. allowNull is
     * true only for the child of a null move, which turns off both futility pruning and a second
     * null move there.
     */
    private int alphaBeta(int depth, int ply, int alpha, int beta, boolean allowNull) {
        int saveEpSquare = Board.enPassantSquare;
        SearchNode node = new SearchNode();
        // A window wider than one point marks a principal-variation node, where futility,
        // null-move pruning and late-move skipping are all off.
        boolean pvNode = beta > alpha + 1;

        checkTimeout();
        // The caller's stop counts as stopped, so callers do not take the placeholder as a score.
        if (stopped || Game.stop) {
            stopped = true;
            return 0;
        }

        // At the horizon, a side in check gets one more full ply, so quiescence, which tries only
        // captures, never starts in check.
        if (depth <= 0) {
            if (Board.isInCheck()) {
                return alphaBeta(1, ply, alpha, beta, false);
            }
            return quiescence(ply, alpha, beta);
        }

        Game.nodeCount++;

        if (ply > 0) {
            if (Board.isDraw()) {
                return 0;
            }
            if (Game.isStopped()) {
                stopped = true;
                return 0;
            }
            // Past 63 plies the recursion stops and returns the static evaluation.
            if (ply > 63) {
                return evaluator.evaluate(node);
            }
        }

        int ttMove = 0;
        // Uses the same sign correction as in newSearch.
        int ttIndex = (int) (Board.zobristHash % ZobristKeys.tableSize);
        if (ttIndex < 0) {
            ttIndex = -ttIndex;
        }

        if (ZobristKeys.ttKeys[ttIndex] == Board.zobristHash) {
            // Stored results cut only below the root and only when searched at least as deep. An
            // exact score is always usable, an upper bound only if it is at most alpha, and a
            // lower bound only if it is at least beta.
            if (ZobristKeys.ttDepths[ttIndex] >= depth && ply != 0) {
                // -8888 marks "no usable score", so a stored score of exactly -8888 is never
                // returned from here.
                int ttScore = -8888;
                if (ZobristKeys.ttBounds[ttIndex] == exactBound) {
                    ttScore = ZobristKeys.ttScores[ttIndex];
                }
                if (ZobristKeys.ttBounds[ttIndex] == upperBound && ZobristKeys.ttScores[ttIndex] <= alpha) {
                    ttScore = ZobristKeys.ttScores[ttIndex];
                }
                if (ZobristKeys.ttBounds[ttIndex] == lowerBound && ZobristKeys.ttScores[ttIndex] >= beta) {
                    ttScore = ZobristKeys.ttScores[ttIndex];
                }
                if (ttScore != -8888) {
                    // Mate scores are stored relative to the node, adjust them by the ply
                    if (ttScore > 29999) {
                        ttScore -= ply;
                    }
                    if (ttScore < -29999) {
                        ttScore += ply;
                    }
                    if (ply > 0) {
                        return ttScore;
                    }
                }
            }
            // The stored move is still used for ordering even when its depth was too shallow for a
            // cutoff.
            ttMove = ZobristKeys.ttMoves[ttIndex];
            if (MoveEncoder.isInvalidMove(ttMove)) {
                ttMove = 0;
            }
        }

        boolean inCheck = Board.isInCheck();

        // Futility pruning near the leaves
        if (!inCheck && !pvNode && alpha > -29999 && beta < 29999 && depth <= 3 && Board.hasNonPawnPieces() && !allowNull) {
            int staticEval = evaluator.evaluate(node);
            // The margin grows by 120 per ply of depth. For example, at depth 2 with eval 500 and
            // beta 200: 500 - 240 = 260, which is above 200, so 260 is returned without searching.
            int margin = 120 * depth;
            if (staticEval - margin > beta) {
                return staticEval - margin;
            }
        }

        // Null move pruning
        if (depth > 3 && !inCheck && alpha > -29999 && beta < 29999 && Board.hasNonPawnPieces() && ply > 0 && !allowNull && !pvNode) {
            int staticEval = evaluator.evaluate(node);
            if (staticEval > beta) {
                // Gives the opponent a free move and searches it 3 plies shallower with a null
                // window at beta; for example, depth 6 searches at depth 3. If the score still
                // reaches beta, the node fails high.
                int r = 3;
                Board.makeNullMove(ply);
                int nullScore = -alphaBeta(depth - r, ply + 1, -beta, -beta + 1, true);
                Board.unmakeNullMove(ply);
                // An interrupted child's score cannot be used, so the node returns 0 at once.
                if (stopped) {
                    return 0;
                }
                if (nullScore >= beta) {
                    return nullScore;
                }
            }
        }

        MoveGenerator moves = new MoveGenerator();
        moves.generate();
        moves.scoreMoves();
        int numMoves = moves.size();

        // At the root, the previous iteration's best move is ordered first; elsewhere the table
        // move is.
        if (ply == 0) {
            moves.orderMove(this.bestMove, ply);
        } else {
            moves.orderMove(ttMove, ply);
        }

        int bestScore = -32767;
        int bestMove = 0;
        boolean alphaRaised = false;
        int score = -32767;
        int quietMoveCount = 0;
        int moveCount = 0;

        for (int i = 0; i < numMoves; i++) {
            int move = moves.next();
            // Every move starts from the node's own en passant square, because making the previous
            // move may have changed it.
            Board.enPassantSquare = saveEpSquare;

            // With Game.errorCheck on, an illegal move prints the board and the moves played from
            // the root, then throws; otherwise the move is skipped.
            if (MoveEncoder.isIllegalMove(move)) {
                if (Game.errorCheck) {
                    System.out.println("Search error");
                    Board.printBoard();
                    System.out.print("Path: ");
                    for (int j = 0; j < Game.pathDepth; j++) {
                        MoveEncoder.printMove(Game.path[j], false);
                        System.out.print(" ");
                    }
                    MoveEncoder.printMove(move, true);
                    throw new IllegalStateException("Search error");
                }
                continue;
            }

            int toSquare = MoveEncoder.getToSquare(move);
            // Capturing the king means the previous move was illegal
            if (Board.pieceTypeAt(toSquare) == 5) {
                return 32000 - ply;
            }

            // A move is quiet when MoveEncoder does not flag it as special; the count is undone
            // below if the move turns out to be illegal.
            boolean quiet = !MoveEncoder.isSpecialMove(move);
            if (quiet) {
                quietMoveCount++;
            }

            Board.makeMove(move, ply);
            if (Board.isOpponentInCheck()) {
                Board.unmakeMove(move, ply);
                Board.enPassantSquare = saveEpSquare;
                if (quiet) {
                    quietMoveCount--;
                }
                continue;
            }

            moveCount++;
            // Records the current line so that the error dump above can print it.
            Game.path[ply] = move;
            Game.pathDepth = ply;

            // After makeMove, Board.isInCheck refers to the opponent, so this is true when the
            // move gives check.
            boolean givesCheck = Board.isInCheck();
            boolean doFullSearch = true;

            // The move is skipped outright only when all of the following hold: a non-PV node
            // below depth 4, a quiet, non-checking move with a flag other than 1, neither in nor
            // into check, a window outside the mate range, more than three legal moves already
            // tried, and more than 4 × depth quiet moves. For example, at depth 2 the ninth quiet
            // move qualifies.
            if (pvNode || depth >= 4 || moveCount <= 3 || quietMoveCount <= depth * 4 || inCheck || !quiet
                    || Board.isInCheck() || MoveEncoder.getFlags(move) == 1 || givesCheck
                    || alpha <= -29999 || beta >= 29999) {
                doFullSearch = true;
            } else {
                doFullSearch = false;
            }

            // Late move reduction: a reduced null-window search first
            if (depth > 1 && moveCount > 3 && quietMoveCount > 3 && !inCheck && quiet
                    && !Board.isInCheck() && MoveEncoder.getFlags(move) != 1 && !givesCheck && doFullSearch) {
                // The reduction is 2, or 3 at non-PV nodes deeper than 3 after six quiet moves;
                // for example, depth 5 searches the move at depth 2. A result no better than alpha
                // skips the full search.
                int reduction = 2;
                if (!pvNode && depth > 3 && quietMoveCount > 6) {
                    reduction = 3;
                }
                score = -alphaBeta(depth - reduction, ply + 1, -alpha - 1, -alpha, false);
                if (score <= alpha) {
                    doFullSearch = false;
                }
            }

            if (doFullSearch) {
                // The first move to score gets the full window. Later moves get a null window at
                // alpha and are searched again with the full window only when they land strictly
                // between alpha and beta. A checking move gets one extra ply in every case.
                if (bestScore == -32767) {
                    score = -alphaBeta(depth - 1 + (givesCheck ? 1 : 0), ply + 1, -beta, -alpha, false);
                } else {
                    score = -alphaBeta(depth - 1 + (givesCheck ? 1 : 0), ply + 1, -alpha - 1, -alpha, false);
                    if (score > alpha && score < beta) {
                        score = -alphaBeta(depth - 1 + (givesCheck ? 1 : 0), ply + 1, -beta, -alpha, false);
                    }
                }
            }

            Board.unmakeMove(move, ply);
            Board.enPassantSquare = saveEpSquare;

            // On a fail-high, the move is credited in MoveHistory and stored as a lower bound.
            // This is skipped when stopped, because an interrupted child returns 0.
            if (score >= beta && !stopped) {
                if (ply == 0) {
                    this.bestMove = move;
                    rootBestFound = true;
                    printInfo(depth, move, score);
                }
                MoveHistory.update(move, depth, ply);
                ZobristKeys.storeEntry(depth, move, score, lowerBound, ply);
                return score;
            }

            // bestScore can rise without raising alpha; the root still records such a move so that
            // bestMove follows the best root score of this iteration.
            if (score > bestScore) {
                if (ply == 0 && !stopped) {
                    this.bestMove = move;
                    rootBestFound = true;
                    printInfo(depth, move, score);
                }
                if (score > alpha) {
                    alpha = score;
                    bestScore = score;
                    bestMove = move;
                    alphaRaised = true;
                } else {
                    bestScore = score;
                    bestMove = move;
                }
            }
        }

        // An unchanged bestScore means no move produced a score. In check that is mate, scored
        // -32000 + ply, so a mate found deeper scores less badly (for example, -31997 at ply 3);
        // otherwise it is stalemate, scored 0.
        if (bestScore == -32767) {
            if (Board.isInCheck()) {
                return -32000 + ply;
            }
            return 0;
        }

        // Nothing is written once stopped. A raised alpha stores an exact entry with its move;
        // otherwise an upper bound is stored with no move.
        if (!stopped) {
            if (alphaRaised) {
                MoveHistory.update(bestMove, depth, ply);
                ZobristKeys.storeEntry(depth, bestMove, bestScore, exactBound, ply);
            } else {
                ZobristKeys.storeEntry(depth, 0, bestScore, upperBound, ply);
            }
        }

        return bestScore;
    }

    /**
     * Searches captures only, starting from the static evaluation as the stand-pat score. It
     * returns the best of stand-pat and the capture results, so the value can lie outside the
     * window.
     */
    private int quiescence(int ply, int alpha, int beta) {
        int saveEpSquare = Board.enPassantSquare;
        SearchNode node = new SearchNode();

        checkTimeout();
        if (stopped) {
            return 0;
        }

        Game.nodeCount++;

        if (ply > 0) {
            if (Board.isDraw()) {
                return 0;
            }
            if (Game.isStopped()) {
                stopped = true;
                return 0;
            }
        }

        if (ply > 63) {
            return evaluator.evaluate(node);
        }

        // The side to move may decline every capture, so the evaluation acts as a floor; at or
        // above beta it is returned at once.
        int standPat = evaluator.evaluate(node);
        if (standPat >= beta) {
            return standPat;
        }
        if (standPat > alpha) {
            alpha = standPat;
        }

        MoveGenerator moves = new MoveGenerator();
        moves.generate();
        moves.generateCaptures();
        int numMoves = moves.size();
        moves.sortCaptures();

        if (numMoves == 0) {
            return standPat;
        }

        int score = 0;
        for (int i = 0; i < numMoves; i++) {
            int move = moves.next();

            if (MoveEncoder.isIllegalMove(move)) {
                if (Game.errorCheck) {
                    Board.printBoard();
                    MoveEncoder.printMove(move, true);
                }
                continue;
            }

            int toSquare = MoveEncoder.getToSquare(move);
            // Only captures onto an occupied square go through MoveEncoder.isLosingCapture; a
            // capture onto an empty square is never filtered here.
            if ((Board.getAllOccupancy() & Bitboards.squareBit(toSquare)) != 0 && MoveEncoder.isLosingCapture(MoveEncoder.getFromSquare(move), toSquare)) {
                continue;
            }

            if (Board.pieceTypeAt(toSquare) == 5) {
                return 32000 - ply;
            }

            Board.makeMove(move, ply);
            if (Board.isOpponentInCheck()) {
                Board.unmakeMove(move, ply);
                Board.enPassantSquare = saveEpSquare;
                continue;
            }

            score = -quiescence(ply + 1, -beta, -alpha);
            Board.unmakeMove(move, ply);
            Board.enPassantSquare = saveEpSquare;

            if (stopped) {
                return 0;
            }

            // standPat also serves as the best score found so far.
            if (score > standPat) {
                if (score > alpha) {
                    alpha = score;
                    standPat = score;
                } else {
                    standPat = score;
                }
            }
        }

        return standPat;
    }

    /**
     * Runs only when nodeCount is a multiple of 1023, including 0. Neither limit applies while
     * maxDepth is 1, and the node limit also waits until a root move has been found.
     */
    private void checkTimeout() {
        if (Game.nodeCount % 1023 == 0) {
            if (Game.nodeLimit > 0 && maxDepth > 1 && Game.nodeCount >= Game.nodeLimit && rootBestFound) {
                stopped = true;
            }
            if (Stopwatch.elapsedMillis() > timeLimit && maxDepth > 1) {
                stopped = true;
            }
        }
    }
}
