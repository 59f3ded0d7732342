/*
 * Hands out points one at a time from a growing square of Bridson Poisson disk samples centred on
 * the origin, so no accepted point lies within the configured radius of an earlier one. next walks
 * a cursor through the cached points. When the cursor runs out, next widens the square, publishes
 * the new width through boundFlow and samples again, seeding the search with every earlier point.
 * generateNewSet, isValidVec2 and addToGrid share a grid that maps cell coordinates to one-based
 * positions in a point list. reset returns all state to the initial width.
 */
package com.dorririx.lib_vibe_common_imp.utils

import com.dorririx.lib_vibe_common_api.abstraction.Point
import com.dorririx.lib_vibe_common_api.abstraction.PointsGenerator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

class PoissonPointsGeneratorImpl(private val config: PoissonConfig) : PointsGenerator {

    /**
     * Holds every point generated so far, in generation order; cursor is the index of the last one
     * returned.
     */
    private val existingPoints = mutableListOf<Point>()
    override val boundFlow: MutableStateFlow<Int?> by lazy { MutableStateFlow<Int?>(null) }
    private var extent: Int = config.initialExtent
    private var cursor: Int = -1

    override fun next(): Point? {
        val nextCursorVal = cursor + 1
        // Refills once the cursor would pass the end. With initialExtent 100 and extentStep 40,
        // the first call sets extent to 120 and samples within -60..60.
        if (nextCursorVal >= existingPoints.size) {
            extent += config.extentStep / 2
            boundFlow.value = extent
            val result = generateNewSet(extent)
            existingPoints.addAll(result)
        }
        // The cursor is still past the end only when sampling found no room in the widened square,
        // so null is returned and cursor is left unchanged.
        if (nextCursorVal < existingPoints.size) {
            cursor = nextCursorVal
            return existingPoints[nextCursorVal]
        }
        return null
    }

    private fun generateNewSet(currentExtent: Int): List<Point> {
        // Bridson Poisson Disk Sampling
        var radius = config.radius
        val cellSize = (radius / sqrt(2.0f)).toFloat()
        val grid = hashMapOf<Int, HashMap<Int, Int>>()
        val pList = mutableListOf<Point>()
        val active = mutableListOf<Point>()
        val newResult = mutableListOf<Point>()
        // The first run starts from the origin. Later runs rebuild the grid from all cached points
        // and make each of them active, but only fresh points go into newResult, so nothing is
        // appended twice.
        if (existingPoints.isEmpty()) {
            val initialPoint = Point(0, 0)
            active.add(initialPoint)
            newResult.add(initialPoint)
            pList.add(initialPoint)
            // The grid stores pList.size, a one-based index, so a lookup of 0 in isValidVec2 means
            // an empty cell.
            addToGrid(grid, (initialPoint.x / cellSize).toInt(), (initialPoint.y / cellSize).toInt(), pList.size)
        } else {
            existingPoints.forEach { point ->
                pList.add(point)
                addToGrid(grid, (point.x / cellSize).toInt(), (point.y / cellSize).toInt(), pList.size)
            }
            active.addAll(pList)
        }
        // Each pass picks a random active point and tries up to maxAttempts candidates around it.
        // A point with no accepted candidate is retired, so the loop ends once every active point
        // is exhausted.
        while (active.isNotEmpty()) {
            val randomIndex = Random.nextInt(0, active.size)
            val seedPoint = active[randomIndex]
            var generated = false
            for (i in 0 until config.maxAttempts) {
                var angle = 2 * Random.nextFloat() * Math.PI
                // Distance from the seed point, between radius and 1.1 * radius
                val radiusMultiplier = Random.nextInt(radius, ceil(1.1f * radius).toInt())
                var newX = (seedPoint.x + radiusMultiplier * cos(angle)).toInt()
                var newY = (seedPoint.y + radiusMultiplier * sin(angle)).toInt()
                val pair = Point(newX, newY)
                // A candidate must lie inside the current square and be clear of nearby points.
                if (newX in (-currentExtent / 2)..(currentExtent / 2) &&
                    newY in (-currentExtent / 2)..(currentExtent / 2) &&
                    isValidVec2(pair, cellSize, radius, grid, pList, currentExtent)
                ) {
                    active.add(pair)
                    newResult.add(pair)
                    val cellX = (newX / cellSize).toInt()
                    val cellY = (newY / cellSize).toInt()
                    pList.add(pair)
                    addToGrid(grid, cellX, cellY, pList.size)
                    generated = true
                    break
                }
            }
            if (!generated) active.removeAt(randomIndex)
        }
        return newResult
    }

    private fun isValidVec2(
        c: Point, cellSize: Float, minRadius: Int, grid: HashMap<Int, HashMap<Int, Int>>,
        pList: List<Point>, extent: Int
    ): Boolean {
        var newResult = false
        val cellIndexX = (c.x / cellSize).toInt()
        val cellIndexY = (c.y / cellSize).toInt()
        // A candidate whose cell already holds a point is rejected at once. Otherwise, cells
        // within three of its own are scanned.
        if (grid[cellIndexX]?.get(cellIndexY) == null) {
            val neighborRange = 3
            val minXIndex = max(-extent / 2, cellIndexX - neighborRange)
            val maxXIndex = min(cellIndexX + neighborRange, extent / 2)
            val minYIndex = max(-extent / 2, cellIndexY - neighborRange)
            val maxYIndex = min(cellIndexY + neighborRange, extent / 2)
            val checkRadiusSquared = (minRadius * minRadius).toFloat()
            newResult = true

            outer@ for (i in minXIndex until maxXIndex) {
                for (j in minYIndex until maxYIndex) {
                    // Subtracting 1 undoes the one-based storage; a missing cell gives -1 and is
                    // skipped.
                    val lookup = (grid[i]?.get(j) ?: 0) - 1
                    if (lookup == -1) continue
                    val pointToCheck = pList[lookup]
                    val p2 = c - pointToCheck
                    val distSquared = p2.x.toFloat().pow(2) + p2.y.toFloat().pow(2)
                    // Squared distances avoid square roots, and a point exactly at the radius also
                    // rejects the candidate.
                    if (distSquared <= checkRadiusSquared) {
                        newResult = false
                        break@outer
                    }
                }
            }
        }
        return newResult
    }

    /**
     * boundFlow reports initialExtent here, but the next call to next widens the square before
     * sampling.
     */
    override fun reset() {
        existingPoints.clear()
        extent = config.initialExtent
        boundFlow.value = extent
        cursor = -1
    }

    companion object {

        private fun addToGrid(
            grid: HashMap<Int, HashMap<Int, Int>>,
            x: Int,
            y: Int, lastIndex: Int
        ) {
            // Cells are keyed by x, then y, and a later point in the same cell overwrites the
            // stored index.
            if (grid[x] == null) {
                grid[x] = hashMapOf()
            }
            grid[x]?.set(y, lastIndex)
        }
    }
}
